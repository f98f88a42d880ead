package com.rensavo.gybooster.widget;

import android.content.Context;

import com.rensavo.gybooster.R;

/**
 * Frames of the toggle's "four dot" connecting animation. FrameAnimationView asks for frames 0..50;
 * the placeholder art has four frames, each shown for a quarter of the cycle.
 */
public final class DefaultFrameSource implements FrameAnimationView.FrameSource {
    private static final int[] FRAMES = {
            R.drawable.four_dot_0, R.drawable.four_dot_1, R.drawable.four_dot_2, R.drawable.four_dot_3
    };
    private static final int FRAME_COUNT = 51;

    @Override
    public void prepareFrame(Context context) {
    }

    @Override
    public void onFrameAdvanced() {
    }

    @Override
    public int getFrameResource(Context context, int frame) {
        return FRAMES[(frame % FRAME_COUNT) * FRAMES.length / FRAME_COUNT];
    }
}
