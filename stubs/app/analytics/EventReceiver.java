// Stand-in for the Firebase Crashlytics analytics event logger (Google Maven only): takes an event's parameters.
package app.analytics;

import android.os.Bundle;

public interface EventReceiver {
    void dispatch(Bundle bundle);
}
