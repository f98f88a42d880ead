// Stand-in for Material's circular-reveal widget contract (com.google.android.material circularreveal, Google
// Maven only): a view that keeps the circle it is revealed through, and the property/evaluator that animate it.
package app.reveal;

import android.animation.TypeEvaluator;
import android.util.Property;

public interface Revealable {
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    void onRevealStart();

    void onRevealEnd();

    /** A circle: its centre and radius. */
    final class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    final class Properties {
        public static final Property<Revealable, RevealInfo> REVEAL_INFO = new Property<Revealable, RevealInfo>(RevealInfo.class, "revealInfo") {
            @Override
            public RevealInfo get(Revealable object) {
                return object.getRevealInfo();
            }

            @Override
            public void set(Revealable object, RevealInfo value) {
                object.setRevealInfo(value);
            }
        };

        private Properties() {
        }
    }

    final class Evaluators {
        /** Moves centre and radius in a straight line from the start circle to the end circle. */
        public static final TypeEvaluator<RevealInfo> REVEAL_INFO_EVALUATOR = (fraction, start, end) -> new RevealInfo(
                start.centerX + fraction * (end.centerX - start.centerX),
                start.centerY + fraction * (end.centerY - start.centerY),
                start.radius + fraction * (end.radius - start.radius));

        private Evaluators() {
        }
    }
}
