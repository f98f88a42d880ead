/*
 * Builds a circular reveal from two animators played together. One moves the Revealable's
 * REVEAL_INFO property to the target center and radius. The other is the platform clip animation
 * from the current radius to endRadius, so the stored info and the visible clip change in step.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class CircularRevealAnimators {
    public static Animator createCircularReveal(Revealable revealable, float centerX, float centerY, float endRadius) {
        ObjectAnimator revealInfoAnimator = ObjectAnimator.ofObject(revealable, Revealable.Properties.REVEAL_INFO, Revealable.Evaluators.REVEAL_INFO_EVALUATOR, new Revealable.RevealInfo[]{new Revealable.RevealInfo(centerX, centerY, endRadius)});
        Revealable.RevealInfo revealInfo = revealable.getRevealInfo();
        if (revealInfo != null) {
            // The revealable must also be a View, or this cast throws; the center is truncated to
            // whole pixels here.
            Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) revealable, (int) centerX, (int) centerY, revealInfo.radius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{revealInfoAnimator, circularReveal});
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
