/*
 * Holds the root, the back icon, the ViewPager2, the status bar view and the title of its layout.
 * There is no bind method or getRoot, so a caller must supply every view through the public
 * constructor, which stores them as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class ViewImagesBinding {
    public final ConstraintLayout root;
    public final ImageView back;
    public final ViewPager2 pager;
    public final View statusBar;
    public final TextView title;

    public ViewImagesBinding(ConstraintLayout root, ImageView back, ViewPager2 pager, View statusBar, TextView title) {
        this.root = root;
        this.back = back;
        this.pager = pager;
        this.statusBar = statusBar;
        this.title = title;
    }
}
