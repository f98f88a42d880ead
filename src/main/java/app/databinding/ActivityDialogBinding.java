package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import com.makeramen.roundedimageview.RoundedImageView;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class ActivityDialogBinding {
    public final RelativeLayout root;
    public final RoundedImageView image;
    public final ImageView close;
    public final AppCompatButton participateNow;

    public ActivityDialogBinding(RelativeLayout root, RoundedImageView image, ImageView close, AppCompatButton participateNow) {
        this.root = root;
        this.image = image;
        this.close = close;
        this.participateNow = participateNow;
    }
}
