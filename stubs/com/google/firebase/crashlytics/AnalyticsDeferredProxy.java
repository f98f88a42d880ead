/* Stand-in for Crashlytics' AnalyticsDeferredProxy (com.google.firebase.crashlytics). */
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.util.ArrayList;

public final class AnalyticsDeferredProxy {
    public volatile AnalyticsEventLogger analyticsEventLogger;
    public volatile BreadcrumbSource breadcrumbSource;
    public final ArrayList<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();

    public AnalyticsDeferredProxy(AnalyticsEventLogger logger, BreadcrumbSource source) {
        this.analyticsEventLogger = logger;
        this.breadcrumbSource = source;
    }
}
