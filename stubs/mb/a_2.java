// Stand-in for the QQ open SDK's SLog (obfuscated mb.a_2): goes to android.util.Log.
package mb;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void f(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void g(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
