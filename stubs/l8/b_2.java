/* Stand-in for Crashlytics' CrashlyticsAnalyticsListener (obfuscated name l8.b_2). */
package l8;

import android.os.Bundle;

public final class b_2 {
    /** crashlyticsOriginEventReceiver */
    public n8.a_2 a;
    /** breadcrumbEventReceiver */
    public n8.a_2 b;

    /** onMessageTriggered(id, extras): hands the event to the receiver for its origin. */
    public void a(int id, Bundle extras) {
        n8.a_2 receiver = "clx".equals(extras == null ? null : extras.getString("_o")) ? a : b;
        if (receiver != null) {
            receiver.a(extras);
        }
    }
}
