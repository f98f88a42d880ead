/* Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver (obfuscated name n8.d). */
package n8;

import android.os.Bundle;

public final class d implements a_2 {
    private o8.a_2 handler;

    /** registerBreadcrumbHandler(handler) */
    public void a(o8.a_2 handler) {
        this.handler = handler;
    }

    @Override
    public void a(Bundle params) {
        o8.a_2 h = handler;
        if (h != null) {
            h.a("$A$:" + params);
        }
    }
}
