/*
 * Sizes a status-bar spacer in a message list fragment from the window insets. With no top inset
 * the spacer is hidden. Otherwise it is shown at the inset's height, and the content view gets the
 * bottom inset as its bottom padding. The insets are returned unchanged.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.databinding.FragmentMessageListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final MessageListFragment $fragment;

    public WindowInsetsPaddingListener(MessageListFragment messageListFragment) {
        this.$fragment = messageListFragment;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        MessageListFragment messageListFragment = this.$fragment;
        int i2 = MessageListFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(messageListFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // A zero top inset hides the spacer with GONE (8), so it takes no space. In that case the
        // content's bottom padding is left as it was.
        if (windowInsets.getSystemWindowInsetTop() == 0) {
            FragmentMessageListBinding binding = messageListFragment.binding;
            // A null binding throws an uninitialized-property exception, so insets must only
            // arrive while the binding is assigned.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.statusBar.setVisibility(8);
        } else {
            FragmentMessageListBinding binding2 = messageListFragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.statusBar.setVisibility(0);
            FragmentMessageListBinding binding3 = messageListFragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view2 = binding3.statusBar;
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
            // For a 24 px top inset the spacer becomes 24 px tall. setLayoutParams is needed so
            // the new height triggers a layout pass.
            layoutParams.height = windowInsets.getSystemWindowInsetTop();
            view2.setLayoutParams(layoutParams);
            FragmentMessageListBinding binding4 = messageListFragment.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view3 = binding4.content;
            // Only the bottom padding changes. Left, top and right keep their current values.
            view3.setPadding(view3.getPaddingLeft(), view3.getPaddingTop(), view3.getPaddingRight(), windowInsets.getSystemWindowInsetBottom());
        }
        return windowInsets;
    }
}
