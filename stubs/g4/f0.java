// Stand-in for the Facebook SDK's Validate (obfuscated g4.f0): h() makes sure the SDK globals are
// set up, with the application's cache directory.
package g4;

import android.app.Application;

public final class f0 {
    public static int a;

    private f0() {
    }

    public static synchronized void h() {
        if (s3.l_2.i == null) {
            Application app = application();
            if (app == null) {
                throw new IllegalStateException("The SDK has not been initialized.");
            }
            s3.l_2.i = new u(app.getCacheDir());
        }
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
