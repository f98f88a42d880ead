/*
 * Holds the toggle layout's views in final fields, filled once by the constructor, whose
 * parameters follow the field order. Callers reach them through BoostToggleView; ToggleRunnable,
 * for instance, writes the elapsed boost time into durationText.
 */
package com.rensavo.gybooster.widget;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout_boost_toggle (a merge layout bound into BoostToggleView). */
public final class ToggleViews {
    public final TextView durationText;
    public final TextView durationTitle;
    public final FrameAnimationView fourDotAnimation;
    public final LottieAnimationView toggleIcon;
    public final TextView toggleText;
    public final View touch;
    public final LottieAnimationView wave;

    /**
     * Arguments are matched by position only, so swapping two TextViews or two Lottie views
     * compiles but binds the wrong view.
     */
    public ToggleViews(TextView durationText, TextView durationTitle, FrameAnimationView fourDotAnimation,
            LottieAnimationView toggleIcon, TextView toggleText, View touch, LottieAnimationView wave) {
        this.durationText = durationText;
        this.durationTitle = durationTitle;
        this.fourDotAnimation = fourDotAnimation;
        this.toggleIcon = toggleIcon;
        this.toggleText = toggleText;
        this.touch = touch;
        this.wave = wave;
    }
}
