/*
 * Applies window insets to MainFragment's layout: the top inset becomes the height of a status bar
 * spacer, and the bottom inset becomes the root view's bottom padding.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.rensavo.gybooster.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainInsetsListener implements View.OnApplyWindowInsetsListener {
    public final MainFragment fragment;

    public MainInsetsListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        MainFragment mainFragment = this.fragment;
        int defaultValue = MainFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        // A zero top inset hides the spacer with GONE (8). Otherwise it is shown (0) and sized, so
        // a top inset of 72 px gives a 72 px spacer.
        if (systemWindowInsetTop == 0) {
            mainFragment.getBinding().statusBarSpace.setVisibility(8);
        } else {
            mainFragment.getBinding().statusBarSpace.setVisibility(0);
            View statusBarSpace = mainFragment.getBinding().statusBarSpace;
            ViewGroup.LayoutParams layoutParams = mainFragment.getBinding().statusBarSpace.getLayoutParams();
            layoutParams.height = windowInsets.getSystemWindowInsetTop();
            statusBarSpace.setLayoutParams(layoutParams);
        }
        View rootView = mainFragment.getBinding().rootView;
        int paddingLeft = rootView.getPaddingLeft();
        int paddingTop = rootView.getPaddingTop();
        int paddingRight = rootView.getPaddingRight();
        int systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom();
        // Only the bottom padding changes; left, top and right keep their values.
        rootView.setPadding(paddingLeft, paddingTop, paddingRight, systemWindowInsetBottom);
        // Returned unconsumed, so child views still receive the same insets.
        return windowInsets;
    }
}
