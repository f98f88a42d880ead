// Stand-in for Crashlytics' BreadcrumbSource (com.google.firebase.crashlytics.internal.breadcrumbs, Google Maven only): hands breadcrumbs to the handler registered last.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
