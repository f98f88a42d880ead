// Stand-in for androidx.appcompat.app.AppCompatDelegate (appcompat, an AAR on Google's repository only): only its
// "compat vector from resources enabled" flag. The platform inflates vector drawables itself, so nothing reads it.
package androidx.appcompat.app;

public abstract class AppCompatDelegate {
    private static boolean compatVectorFromResourcesEnabled;

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        compatVectorFromResourcesEnabled = enabled;
    }

    public static boolean isCompatVectorFromResourcesEnabled() {
        return compatVectorFromResourcesEnabled;
    }
}
