// Stand-in for com.airbnb.lottie.LottieDrawable (Lottie, an AAR needing appcompat): only its INFINITE repeat
// count is used.
package com.airbnb.lottie;

import android.animation.ValueAnimator;

public final class LottieDrawable {
    public static final int RESTART = ValueAnimator.RESTART;
    public static final int REVERSE = ValueAnimator.REVERSE;
    public static final int INFINITE = ValueAnimator.INFINITE;

    private LottieDrawable() {
    }
}
