/*
 * Holds the root, the title and message texts, the close icon and the two buttons of
 * fragment_guide_to_rate_dialog. The class has no bind method, so the caller finds the views and
 * passes them to the public constructor. getRoot returns the stored RelativeLayout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/** View binding of fragment_guide_to_rate_dialog, written by hand as view binding would generate it. */
public final class RateDialogBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final TextView message;
    public final AppCompatButton givePraise;
    public final AppCompatButton makeSuggestion;
    public final TextView title;

    /**
     * None of the arguments is checked here, so a null passed in stays null in its field.
     */
    public RateDialogBinding(RelativeLayout root, ImageView close, TextView message, AppCompatButton givePraise,
            AppCompatButton makeSuggestion, TextView title) {
        this.root = root;
        this.close = close;
        this.message = message;
        this.givePraise = givePraise;
        this.makeSuggestion = makeSuggestion;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
