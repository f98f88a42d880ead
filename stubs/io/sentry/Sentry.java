// Stand-in for the Sentry SDK's io.sentry.Sentry (crash reporting, not available here): the scope
// is kept in memory and captured exceptions go to the Android log.
package io.sentry;

import android.util.Log;

public final class Sentry {
    private static final Scope SCOPE = new Scope();

    private Sentry() {
    }

    /** Configures the SDK options (SentryAndroid.init's callback type). */
    public interface OptionsConfiguration<T> {
        void configure(T options);
    }

    public static void configureScope(ScopeCallback callback) {
        synchronized (SCOPE) {
            callback.run(SCOPE);
        }
    }

    public static void captureException(Throwable throwable) {
        Log.e("Sentry", "captured exception", throwable);
    }
}
