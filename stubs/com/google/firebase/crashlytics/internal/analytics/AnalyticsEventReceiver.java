// Stand-in for Crashlytics' AnalyticsEventReceiver (com.google.firebase.crashlytics.internal.analytics, Google Maven only): gets each analytics event by name.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
