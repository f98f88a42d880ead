/*
 * Adapts animator lifecycle callbacks to a Revealable: onRevealStart runs when the animation
 * starts and onRevealEnd when it ends, while other callbacks keep the adapter's empty defaults.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final Revealable callback;

    public RevealAnimatorListener(Revealable callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.callback.onRevealStart();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.callback.onRevealEnd();
    }
}
