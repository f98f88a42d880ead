/* Stand-in for Crashlytics' AnalyticsEventLogger (com.google.firebase.crashlytics.internal.analytics); takes an event's parameters. */
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(Bundle params);
}
