// Stand-in for the obfuscated name of androidx.appcompat.widget.VectorEnabledTintResources: field a = the
// "compat vector from resources enabled" flag (AppCompatDelegate.setCompatVectorFromResourcesEnabled). The
// platform inflates vector drawables itself, so nothing reads it.
package androidx.appcompat.widget;

public final class j1_2 {
    public static boolean a;

    private j1_2() {
    }
}
