/*
 * Holds the views of one item_acc_mode row. inflate builds the row without attaching it during
 * inflation, adds it to the parent itself, and then passes it to bind. bind casts the root to
 * LinearLayout and looks up each child by id through FragmentMainBinding.find, which throws
 * NullPointerException naming any missing id. Each call returns a new binding, and no state is
 * shared between them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavo.gybooster.R;

/** View binding of item_acc_mode, written by hand as view binding would generate it. */
public final class AccModeItemBinding {
    public final LinearLayout root;
    public final ImageView check;
    public final TextView desc;
    public final View dividingLine;
    public final LinearLayout layout;
    public final TextView text;

    private AccModeItemBinding(LinearLayout root, ImageView check, TextView desc, View dividingLine,
            TextView text) {
        this.root = root;
        this.check = check;
        this.desc = desc;
        this.dividingLine = dividingLine;
        // layout refers to the same LinearLayout as root, so a change made through either field
        // affects the one row view.
        this.layout = root;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates the item into parent and attaches it (the two-argument form of a merge-less item). */
    public static AccModeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate returns the row itself rather than the parent, so bind
        // gets a LinearLayout. The parent's layout params still apply. parent must be non-null,
        // because addView is called on it.
        View view = inflater.inflate(R.layout.item_acc_mode, parent, false);
        parent.addView(view);
        return bind(view);
    }

    public static AccModeItemBinding bind(View view) {
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new AccModeItemBinding((LinearLayout) view, FragmentMainBinding.find(view, R.id.check),
                FragmentMainBinding.find(view, R.id.desc), FragmentMainBinding.find(view, R.id.dividing_line),
                FragmentMainBinding.find(view, R.id.text));
    }
}
