/*
 * Holds the views of fragment_share_dialog, with the root kept as a plain View so any root type
 * fits. Because the constructor is private, bind is the only way to build a binding. bind fetches
 * three children through FragmentMainBinding.find, and any missing id throws before a binding
 * exists.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.rensavo.gybooster.R;

/** View binding of fragment_share_dialog, written by hand as view binding would generate it. */
public final class ShareDialogBinding {
    public final View root;
    public final ImageView close;
    public final AppCompatButton doNotRemindAgain;
    public final AppCompatButton goToShare;

    private ShareDialogBinding(View root, ImageView close, AppCompatButton doNotRemindAgain,
            AppCompatButton goToShare) {
        this.root = root;
        this.close = close;
        this.doNotRemindAgain = doNotRemindAgain;
        this.goToShare = goToShare;
    }

    public View getRoot() {
        return root;
    }

    public static ShareDialogBinding bind(View view) {
        // The ids are looked up in order: close, then do_not_remind_again, then go_to_share. The
        // first one that is missing is the one named in the exception.
        return new ShareDialogBinding(view, FragmentMainBinding.find(view, R.id.close),
                FragmentMainBinding.find(view, R.id.do_not_remind_again), FragmentMainBinding.find(view, R.id.go_to_share));
    }
}
