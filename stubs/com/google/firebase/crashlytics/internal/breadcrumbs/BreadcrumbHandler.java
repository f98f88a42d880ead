/* Stand-in for Crashlytics' BreadcrumbHandler (com.google.firebase.crashlytics.internal.breadcrumbs): takes one breadcrumb line. */
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
