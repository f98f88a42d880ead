/* Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver (com.google.firebase.crashlytics.internal.analytics). */
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

public final class BreadcrumbAnalyticsEventReceiver implements AnalyticsEventLogger, BreadcrumbSource {
    private BreadcrumbHandler breadcrumbHandler;

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        this.breadcrumbHandler = breadcrumbHandler;
    }

    @Override
    public void logEvent(Bundle params) {
        BreadcrumbHandler h = breadcrumbHandler;
        if (h != null) {
            // This appends Bundle.toString(), where Crashlytics writes the event as JSON.
            h.handleBreadcrumb("$A$:" + params);
        }
    }
}
