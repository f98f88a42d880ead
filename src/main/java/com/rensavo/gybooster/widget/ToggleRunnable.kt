package com.rensavo.gybooster.widget

import app.vpn.network.BoostControl
import java.util.Locale

/**
 * Ticker of the boost toggle, kind 0: while CONNECTED it shows the time since the boost service
 * started in the duration text and posts itself again one second later.
 */
class ToggleRunnable(val view: BoostToggleView, val kind: Int) : Runnable {
    override fun run() {
        val start = BoostControl.boostService?.startTime ?: -1L
        val seconds = if (start > 0) maxOf(0L, (System.currentTimeMillis() - start) / 1000L) else 0L
        view.views.durationText.text =
            String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        view.removeCallbacks(this)
        view.postDelayed(this, 1000L)
    }
}
