/*
 * bind casts the root to LinearLayout and fetches five children through FragmentDebugBinding.need.
 * The first missing id throws NullPointerException, and no binding is returned. The public
 * constructor also lets a caller supply the views directly, without any checks.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rensavo.gybooster.R;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class FragmentMessageListBinding {
    public final LinearLayout root;
    public final ImageView back;
    public final RecyclerView recyclerView;
    public final TextView empty;
    public final View statusBar;
    public final FrameLayout content;

    public FragmentMessageListBinding(LinearLayout root, ImageView back, RecyclerView recyclerView, TextView empty, View statusBar, FrameLayout content) {
        this.root = root;
        this.back = back;
        this.recyclerView = recyclerView;
        this.empty = empty;
        this.statusBar = statusBar;
        this.content = content;
    }

    public static FragmentMessageListBinding bind(View view) {
        // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
        return new FragmentMessageListBinding((LinearLayout) view,
                FragmentDebugBinding.need(view, R.id.back), FragmentDebugBinding.need(view, R.id.recycler_view),
                FragmentDebugBinding.need(view, R.id.empty), FragmentDebugBinding.need(view, R.id.status_bar),
                FragmentDebugBinding.need(view, R.id.content));
    }
}
