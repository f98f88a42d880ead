/*
 * Holds the root, the content text and the two buttons of fragment_acc_success_dialog. It has no
 * bind method, so a caller must find these views itself and pass them to the public constructor.
 * getRoot returns the same ConstraintLayout that is stored in root.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of fragment_acc_success_dialog, written by hand as view binding would generate it. */
public final class AccSuccessBinding {
    public final ConstraintLayout root;
    public final TextView content;
    public final AppCompatButton doNotRemindAgain;
    public final AppCompatButton iKnow;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public AccSuccessBinding(ConstraintLayout root, TextView content, AppCompatButton doNotRemindAgain,
            AppCompatButton iKnow) {
        this.root = root;
        this.content = content;
        this.doNotRemindAgain = doNotRemindAgain;
        this.iKnow = iKnow;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
