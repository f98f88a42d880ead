/* Stand-in for Firebase Analytics' AnalyticsConnector (obfuscated name i8.a_2); only what the Crashlytics branch of app.ui.BoostStateObserver calls. */
package i8;

import android.os.Bundle;

public interface a_2 {
    /** logEvent(origin, name, params) */
    void a(String origin, String name, Bundle params);

    /** registerAnalyticsConnectorListener(origin, listener); null when the origin is taken. */
    a_3 b(String origin, l8.b_2 listener);

    /** AnalyticsConnectorHandle */
    interface a_3 {
        /** unregister() */
        void a();
    }
}
