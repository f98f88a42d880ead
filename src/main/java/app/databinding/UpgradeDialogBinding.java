/*
 * Holds the root, the title and content texts, the top image and the upgrade button of its layout.
 * There is no bind method or getRoot, so a caller must find the views and pass them to the public
 * constructor.
 */
package app.databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class UpgradeDialogBinding {
    public final ConstraintLayout root;
    public final TextView content;
    public final TextView title;
    public final RoundedImageView topImage;
    public final AppCompatButton upgrade;

    /**
     * The constructor only stores its arguments and checks none of them.
     */
    public UpgradeDialogBinding(ConstraintLayout root, TextView content, TextView title, RoundedImageView topImage, AppCompatButton upgrade) {
        this.root = root;
        this.content = content;
        this.title = title;
        this.topImage = topImage;
        this.upgrade = upgrade;
    }
}
