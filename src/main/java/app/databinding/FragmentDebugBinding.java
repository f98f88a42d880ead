/*
 * bind casts the root to LinearLayout and fetches its four children through need, which throws as
 * soon as one id is not found. need is package-visible, and FragmentMessageListBinding also uses
 * it for its own lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.rensavo.gybooster.R;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class FragmentDebugBinding {
    public final LinearLayout root;
    public final Button frontEndDebugging;
    public final Button enableBlockDot;
    public final Button javaCrashTest;
    public final View statusBar;

    public FragmentDebugBinding(LinearLayout root, Button frontEndDebugging, Button enableBlockDot, Button javaCrashTest, View statusBar) {
        this.root = root;
        this.frontEndDebugging = frontEndDebugging;
        this.enableBlockDot = enableBlockDot;
        this.javaCrashTest = javaCrashTest;
        this.statusBar = statusBar;
    }

    public static FragmentDebugBinding bind(View view) {
        return new FragmentDebugBinding((LinearLayout) view,
                need(view, R.id.front_end_debugging), need(view, R.id.enable_block_dot),
                need(view, R.id.java_crash_test), need(view, R.id.status_bar));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T need(View root, int id) {
        // The cast to T is unchecked because of erasure. A view of the wrong class therefore fails
        // with ClassCastException in bind, where the result is passed to a typed constructor
        // parameter, not here.
        T view = (T) root.findViewById(id);
        if (view == null) {
            // The message holds the full resource name, for example package:id/status_bar, so the
            // missing view can be traced to its layout.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
