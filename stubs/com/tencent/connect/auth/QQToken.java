// Stand-in for the QQ open SDK's QQToken: the app id.
package com.tencent.connect.auth;

public final class QQToken {
    public final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
