/* Stand-in for Crashlytics' BreadcrumbHandler (obfuscated name o8.a_2). */
package o8;

public interface a_2 {
    /** handleBreadcrumb(breadcrumb) */
    void a(String breadcrumb);
}
