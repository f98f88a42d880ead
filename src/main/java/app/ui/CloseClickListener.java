package app.ui;

import android.view.View;

import app.bridge.ConfigHolder;

/**
 * Close button of RateDialogFragment (mode 0): dismisses the dialog and records the prompt time,
 * so the rating prompt waits its interval before it is offered again.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;

    public CloseClickListener(Object obj, int mode) {
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
        rateDialogFragment.dismiss();
        ConfigHolder.setLastRateTime(System.currentTimeMillis());
    }
}
