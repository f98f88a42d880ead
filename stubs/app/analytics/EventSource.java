// Stand-in for the Firebase Crashlytics analytics event receiver (Google Maven only): gets each analytics event by name.
package app.analytics;

import android.os.Bundle;

public interface EventSource {
    void logEvent(String name, Bundle bundle);
}
