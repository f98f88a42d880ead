// Stand-in for the QQ open SDK's attribute reporter (obfuscated kb.c_2): logged.
package kb;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public void b(String name, String detail, Object value) {
        mb.a_2.b("openSDK_LOG.Report", name + " " + detail + " " + value);
    }
}
