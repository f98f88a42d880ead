// Stand-in for the Firebase Crashlytics breadcrumb source (Google Maven only): hands breadcrumbs to the logger registered last.
package breadcrumbs;

public interface BreadcrumbSource {
    void register(BreadcrumbLogger breadcrumbLogger);
}
