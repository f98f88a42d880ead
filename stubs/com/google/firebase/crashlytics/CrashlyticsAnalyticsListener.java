/* Stand-in for Crashlytics' CrashlyticsAnalyticsListener (com.google.firebase.crashlytics). */
package com.google.firebase.crashlytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public AnalyticsEventLogger crashlyticsOriginEventReceiver;
    public AnalyticsEventLogger breadcrumbEventReceiver;

    /** Hands the event to the receiver for its origin. */
    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        // Null extras reach breadcrumbEventReceiver here; Crashlytics drops them and checks _o
        // inside nested params.
        AnalyticsEventLogger receiver = "clx".equals(extras == null ? null : extras.getString("_o")) ? crashlyticsOriginEventReceiver : breadcrumbEventReceiver;
        if (receiver != null) {
            receiver.logEvent(extras);
        }
    }
}
