// Stand-in for the QQ open SDK's QQAuth (type of Tencent's field qqAuth): holds the token.
package com.tencent.connect.auth;

public final class QQAuth {
    public final QQToken qqToken;

    public QQAuth(QQToken token) {
        this.qqToken = token;
    }
}
