// Stand-in for the obfuscated name of material's ArgbEvaluatorCompat: field a = its shared instance, an
// evaluator between two ARGB colours (the platform android.animation.ArgbEvaluator).
package e7;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

public final class b_2 {
    public static final TypeEvaluator a = new ArgbEvaluator();

    private b_2() {
    }
}
