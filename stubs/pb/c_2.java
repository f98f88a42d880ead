// Stand-in for the QQ open SDK's UiError (obfuscated pb.c_2): code, message, detail.
package pb;

public final class c_2 {
    public final int a;
    public final String b;
    public final String c;

    public c_2(int code, String message, String detail) {
        this.a = code;
        this.b = message;
        this.c = detail;
    }
}
