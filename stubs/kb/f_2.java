// Stand-in for the QQ open SDK's result reporter (obfuscated kb.f_2): logged.
package kb;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    public void b(int type, String appId, String code, long time, String detail) {
        mb.a_2.b("openSDK_LOG.Report", type + " " + appId + " " + code + " " + time + " " + detail);
    }
}
