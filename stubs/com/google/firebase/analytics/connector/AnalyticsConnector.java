/* Stand-in for Firebase Analytics' AnalyticsConnector (com.google.firebase.analytics.connector); only what the Crashlytics branch of app.ui.BoostStateObserver calls. */
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);

    /** Null when the origin is taken. */
    AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener);

    interface AnalyticsConnectorHandle {
        void unregister();
    }

    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }
}
