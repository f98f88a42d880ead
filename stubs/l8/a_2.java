/* Stand-in for Crashlytics' AnalyticsDeferredProxy (obfuscated name l8.a_2). */
package l8;

import java.util.ArrayList;

public final class a_2 {
    /** analyticsEventLogger */
    public volatile n8.a_2 a;
    /** breadcrumbSource */
    public volatile n8.d b;
    /** breadcrumbHandlerList */
    public final ArrayList<o8.a_2> c = new ArrayList<>();

    public a_2(n8.a_2 logger, n8.d source) {
        this.a = logger;
        this.b = source;
    }
}
