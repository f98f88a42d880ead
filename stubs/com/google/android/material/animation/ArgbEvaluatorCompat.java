// Stand-in for material's ArgbEvaluatorCompat: its shared instance evaluates between two ARGB colours (by the
// platform android.animation.ArgbEvaluator).
package com.google.android.material.animation;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

public class ArgbEvaluatorCompat implements TypeEvaluator<Integer> {
    private static final ArgbEvaluatorCompat instance = new ArgbEvaluatorCompat();
    private static final ArgbEvaluator evaluator = new ArgbEvaluator();

    public static ArgbEvaluatorCompat getInstance() {
        return instance;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return (Integer) evaluator.evaluate(fraction, startValue, endValue);
    }
}
