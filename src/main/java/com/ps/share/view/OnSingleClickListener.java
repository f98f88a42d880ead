package com.ps.share.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a second tap within 500 ms of the last one it passed on.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500L;
    private long lastClick = -INTERVAL;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onSingleClick(view);
    }
}
