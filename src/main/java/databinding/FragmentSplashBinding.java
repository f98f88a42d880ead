package databinding;

import android.widget.RelativeLayout;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class FragmentSplashBinding {
    public final RelativeLayout root;

    public FragmentSplashBinding(RelativeLayout root) {
        this.root = root;
    }
}
