/*
 * Applies each animated color frame to both the root view background and the window status bar, so
 * the two always change together.
 */
package share.action;

import android.animation.ValueAnimator;

import com.ps.share.ShareProActivity;

public final class StatusColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ShareProActivity activity;

    public StatusColorUpdater(ShareProActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Update layout background color.
        int color = (Integer) animation.getAnimatedValue();
        // The animator must yield Integer values, as ofArgb does; any other type fails the cast.
        activity.rootView.setBackgroundColor(color);
        // Change status bar color.
        activity.getWindow().setStatusBarColor(color);
    }
}
