package app.databinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class UserAgreementBinding {
    public final ConstraintLayout root;
    public final AppCompatButton agree;
    public final AppCompatButton disagree;
    public final TextView content;

    public UserAgreementBinding(ConstraintLayout root, AppCompatButton agree, AppCompatButton disagree, TextView content) {
        this.root = root;
        this.agree = agree;
        this.disagree = disagree;
        this.content = content;
    }
}
