/*
 * Keeps a root ConstraintLayout, a MaxWidthSwitch, a close ImageView and a LinearLayout item
 * container as final fields assigned once in the constructor. No inflation or view lookup happens
 * here, so the caller supplies the views. getRoot returns the same root as the public field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensavo.gybooster.ui.MaxWidthSwitch;

/** View binding of dialog_common_bottom_sheet, written by hand as view binding would generate it. */
public final class AccModeDialogBinding {
    public final ConstraintLayout root;
    public final MaxWidthSwitch accTypeSwitch;
    public final ImageView close;
    public final LinearLayout itemContainer;

    public AccModeDialogBinding(ConstraintLayout root, MaxWidthSwitch accTypeSwitch, ImageView close,
            LinearLayout itemContainer) {
        this.root = root;
        this.accTypeSwitch = accTypeSwitch;
        this.close = close;
        this.itemContainer = itemContainer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
