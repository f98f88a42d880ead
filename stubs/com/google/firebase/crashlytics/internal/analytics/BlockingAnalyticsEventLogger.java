/* Stand-in for Crashlytics' BlockingAnalyticsEventLogger (com.google.firebase.crashlytics.internal.analytics); passes events on. */
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public final class BlockingAnalyticsEventLogger implements AnalyticsEventLogger {
    private final CrashlyticsOriginAnalyticsEventLogger logger;

    public BlockingAnalyticsEventLogger(CrashlyticsOriginAnalyticsEventLogger logger) {
        this.logger = logger;
    }

    @Override
    public synchronized void logEvent(Bundle params) {
        // Unlike Crashlytics' class, this never waits for the logged event to come back.
        logger.logEvent(params);
    }
}
