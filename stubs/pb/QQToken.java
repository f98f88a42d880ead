// Stand-in for the QQ open SDK's QQToken: the app id.
package pb;

public final class QQToken {
    public final String a;

    public QQToken(String appId) {
        this.a = appId;
    }
}
