/*
 * Holds views of one inflated layout as final fields set once by the constructor: a root
 * ConstraintLayout, two ImageViews, two TextViews and a plain View. It does no inflating or view
 * lookup itself, so the caller must pass views taken from the matching layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class AboutFragmentBinding {
    public final ConstraintLayout root;
    public final ImageView back;
    public final TextView license;
    public final ImageView logo;
    public final View statusBar;
    public final TextView version;

    public AboutFragmentBinding(ConstraintLayout root, ImageView back, TextView license, ImageView logo, View statusBar, TextView version) {
        this.root = root;
        this.back = back;
        this.license = license;
        this.logo = logo;
        this.statusBar = statusBar;
        this.version = version;
    }
}
