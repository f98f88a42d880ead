package com.rensavo.gybooster.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback of the boost toggle's touch overlay: the toggle shrinks a little while pressed.
 * Returns false so the click still reaches the overlay's click listener.
 */
public final class ToggleTouchListener implements View.OnTouchListener {
    public final BoostToggleView view;

    public ToggleTouchListener(BoostToggleView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!v.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(0.95f);
                view.setScaleY(0.95f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setScaleX(1f);
                view.setScaleY(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
