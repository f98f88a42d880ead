// Stand-in for com.airbnb.lottie.LottieAnimationView (Lottie, an AAR needing appcompat). No Lottie JSON is
// shipped, so it shows the image set in the layout and plays its frames 0..MAX_FRAME with a ValueAnimator
// (speed, repeat count and animator listeners as in Lottie); the current frame is handed to the drawable as its
// level (0..10000), so a level-aware drawable shows the progress.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LottieAnimationView extends AppCompatImageView {
    private static final int MAX_FRAME = 60;
    private static final long FRAME_DURATION_MS = 1000L / 60L;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int frame;

    public LottieAnimationView(Context context) {
        super(context);
        init();
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        animator.setDuration(MAX_FRAME * FRAME_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showFrame(Math.round((Float) animation.getAnimatedValue() * MAX_FRAME));
            }
        });
    }

    private void showFrame(int value) {
        frame = value;
        setImageLevel(frame * 10000 / MAX_FRAME);
    }

    public void playAnimation() {
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void setFrame(int value) {
        animator.setCurrentFraction(Math.max(0, Math.min(MAX_FRAME, value)) / (float) MAX_FRAME);
        showFrame(Math.max(0, Math.min(MAX_FRAME, value)));
    }

    public int getFrame() {
        return frame;
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public int getRepeatCount() {
        return animator.getRepeatCount();
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    /**
     * A negative speed only changes the duration here, through its absolute value; in Lottie it
     * plays the animation backwards.
     */
    public void setSpeed(float value) {
        long duration = (long) (MAX_FRAME * FRAME_DURATION_MS / Math.abs(value == 0f ? 1f : value));
        float fraction = animator.getAnimatedFraction();
        boolean running = animator.isRunning();
        animator.setDuration(duration);
        if (running) animator.setCurrentFraction(fraction);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        animator.removeListener(listener);
    }

    private boolean wasAnimatingWhenDetached;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (wasAnimatingWhenDetached) {
            wasAnimatingWhenDetached = false;
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator.isRunning() && !animator.isPaused()) {
            wasAnimatingWhenDetached = true;
            animator.pause();
        }
        super.onDetachedFromWindow();
    }
}
