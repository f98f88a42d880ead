// Stand-in for the Firebase Crashlytics breadcrumb handler (Google Maven only): takes one breadcrumb line.
package breadcrumbs;

public interface BreadcrumbLogger {
    void log(String breadcrumb);
}
