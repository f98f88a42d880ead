/*
 * Click listener that pops the top entry of its ViewImagesFragment's parent back stack;
 * FragmentManager.popBackStack queues the pop rather than running it at once.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PopBackClickListener implements View.OnClickListener {
    public final ViewImagesFragment owner;

    public PopBackClickListener(ViewImagesFragment viewImagesFragment) {
        this.owner = viewImagesFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.Fragment fragment = this.owner;
        int initialState = ViewImagesFragment.initialState;
        // A null owner fails here, before the back stack is popped.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getParentFragmentManager().popBackStack();
    }
}
