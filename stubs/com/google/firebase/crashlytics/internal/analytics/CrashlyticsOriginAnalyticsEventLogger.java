/* Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (com.google.firebase.crashlytics.internal.analytics). */
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class CrashlyticsOriginAnalyticsEventLogger implements AnalyticsEventLogger {
    private final AnalyticsConnector analyticsConnector;

    public CrashlyticsOriginAnalyticsEventLogger(AnalyticsConnector analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(Bundle params) {
        // The event name is fixed to _ae here, while Crashlytics' class logs under the caller's
        // name.
        analyticsConnector.logEvent("clx", "_ae", params);
    }
}
