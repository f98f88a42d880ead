/* Stand-in for Crashlytics' AnalyticsEventLogger (obfuscated name n8.a_2). */
package n8;

import android.os.Bundle;

public interface a_2 {
    /** logEvent(params) */
    void a(Bundle params);
}
