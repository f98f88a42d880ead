/*
 * Shows or hides a debug fragment's status-bar spacer from the window insets. A zero top inset
 * hides it with GONE, and any other top inset makes it VISIBLE at exactly that height. No bottom
 * padding is applied, and the insets are returned unchanged.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.databinding.FragmentDebugBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsTopListener implements View.OnApplyWindowInsetsListener {
    public final DebugFragment $fragment;

    public WindowInsetsTopListener(DebugFragment debugFragment) {
        this.$fragment = debugFragment;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DebugFragment debugFragment = this.$fragment;
        int i2 = DebugFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(debugFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        if (windowInsets.getSystemWindowInsetTop() == 0) {
            FragmentDebugBinding binding = debugFragment.binding;
            // A null binding throws an uninitialized-property exception, so insets must only
            // arrive while the binding is assigned.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.statusBar.setVisibility(8);
        } else {
            FragmentDebugBinding binding2 = debugFragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.statusBar.setVisibility(0);
            FragmentDebugBinding binding3 = debugFragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view2 = binding3.statusBar;
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            // Height is copied from the top inset, so 63 px makes a 63 px spacer. setLayoutParams
            // applies the change by requesting a new layout.
            layoutParams.height = windowInsets.getSystemWindowInsetTop();
            view2.setLayoutParams(layoutParams);
        }
        return windowInsets;
    }
}
