/* Stand-in for Crashlytics' BlockingAnalyticsEventLogger (obfuscated name n8.c_2); passes events on. */
package n8;

import android.os.Bundle;

public final class c_2 implements a_2 {
    private final e_2 logger;

    public c_2(e_2 logger) {
        this.logger = logger;
    }

    @Override
    public synchronized void a(Bundle params) {
        logger.a(params);
    }
}
