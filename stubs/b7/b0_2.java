/* Stand-in for Crashlytics' internal Logger (obfuscated name b7.b0_2). */
package b7;

import android.util.Log;

public final class b0_2 {
    /** getLogger() */
    public static final b0_2 h = new b0_2("FirebaseCrashlytics");

    private final String tag;

    public b0_2(String tag) {
        this.tag = tag;
    }

    /** d(message) */
    public void f(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    /** w(message, throwable) */
    public void p(String message, Throwable throwable) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }
}
