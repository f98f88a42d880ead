/*
 * Sizes or hides ViewImagesFragment's status bar spacer from the top system inset. It matches the
 * about screen's insets listener except that the bottom inset is not applied here.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.databinding.ViewImagesBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ViewImagesInsetsListener implements View.OnApplyWindowInsetsListener {

    public final ViewImagesFragment owner;

    public ViewImagesInsetsListener(ViewImagesFragment viewImagesFragment) {
        this.owner = viewImagesFragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ViewImagesFragment viewImagesFragment = this.owner;
        int initialState = ViewImagesFragment.initialState;
        Intrinsics.checkNotNullParameter(viewImagesFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // A zero top inset hides the spacer with GONE (8) so it takes no room.
        if (windowInsets.getSystemWindowInsetTop() == 0) {
            // The binding must already be assigned; each access throws an uninitialized property
            // exception while it is null.
            ViewImagesBinding viewImagesBinding = viewImagesFragment.binding;
            if (viewImagesBinding != null) {
                viewImagesBinding.statusBar.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ViewImagesBinding viewImagesBinding2 = viewImagesFragment.binding;
            if (viewImagesBinding2 != null) {
                // A nonzero inset shows the spacer (VISIBLE, 0) and sets its height to match.
                // Example: a 48 px inset makes it 48 px tall.
                viewImagesBinding2.statusBar.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewImagesBinding viewImagesBinding3 = viewImagesFragment.binding;
            if (viewImagesBinding3 != null) {
                View statusBar = viewImagesBinding3.statusBar;
                ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
                layoutParams.height = windowInsets.getSystemWindowInsetTop();
                statusBar.setLayoutParams(layoutParams);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Returned unchanged, so the insets are not consumed here.
        return windowInsets;
    }
}
