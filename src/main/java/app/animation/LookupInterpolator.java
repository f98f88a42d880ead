/*
 * Maps an input in 0..1 onto a table of evenly spaced sample values by straight-line interpolation
 * between the two nearest samples; inputs at or beyond either end return exactly 0 or 1.
 */
package app.animation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    /**
     * Needs at least two values, since step divides by length minus one.
     */
    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // Example: 5 values give step 0.25, so input 0.6 picks position 2 and fraction (0.6 - 0.5)
        // / 0.25 = 0.4. The result is values[2] + 0.4 * (values[3] - values[2]). The min keeps
        // position + 1 inside the array.
        int position = Math.min((int) ((this.values.length - 1) * input), this.values.length - 2);
        float startValue = this.values[position];
        return (this.values[position + 1] - this.values[position]) * ((input - (position * this.step)) / this.step) + startValue;
    }
}
