// Stand-in for the QQ open SDK's QQAuth (type of Tencent's field a): holds the token.
package pb;

public final class QQAuth {
    public final QQToken a;

    public QQAuth(QQToken token) {
        this.a = token;
    }
}
