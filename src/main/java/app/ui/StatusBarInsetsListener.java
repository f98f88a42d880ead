/*
 * Fits the about screen to the system bars: the top inset sizes or hides a status bar spacer view,
 * and the bottom inset becomes the root's bottom padding. The fragment's binding must be set
 * whenever insets arrive, since each access throws while it is still null.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.databinding.AboutFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarInsetsListener implements View.OnApplyWindowInsetsListener {

    public final AboutFragment owner;

    public StatusBarInsetsListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        AboutFragment aboutFragment = this.owner;
        int defaultValue = AboutFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // A zero top inset leaves nothing to pad under, so the spacer is hidden with GONE (8) and
        // takes no space.
        if (windowInsets.getSystemWindowInsetTop() == 0) {
            AboutFragmentBinding aboutFragmentBinding = aboutFragment.binding;
            if (aboutFragmentBinding != null) {
                aboutFragmentBinding.statusBar.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            AboutFragmentBinding aboutFragmentBinding2 = aboutFragment.binding;
            if (aboutFragmentBinding2 != null) {
                // Otherwise the spacer is made VISIBLE (0) and its height set to the inset.
                // Example: a 72 px top inset gives a 72 px spacer.
                aboutFragmentBinding2.statusBar.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AboutFragmentBinding aboutFragmentBinding4 = aboutFragment.binding;
            if (aboutFragmentBinding4 != null) {
                View statusBar = aboutFragmentBinding4.statusBar;
                ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
                layoutParams.height = windowInsets.getSystemWindowInsetTop();
                statusBar.setLayoutParams(layoutParams);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        AboutFragmentBinding aboutFragmentBinding3 = aboutFragment.binding;
        if (aboutFragmentBinding3 != null) {
            View root = aboutFragmentBinding3.root;
            // Bottom padding is replaced on each pass rather than added to, so repeated inset
            // dispatches do not stack; left, top and right padding are kept.
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), windowInsets.getSystemWindowInsetBottom());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The insets are returned as received, not consumed.
        return windowInsets;
    }
}
