package app.runtime;

/**
 * Node score parts: the share of packets delivered weighted by the loss weight, plus the latency
 * score. For loss 0.1, weight 50 and ping score 30: (1 - 0.1) * 50 + 30 = 75.
 */
public final class Scoring {
    public static float combine(float full, float loss, int lossWeight, float pingScore) {
        return (full - loss) * lossWeight + pingScore;
    }
}
