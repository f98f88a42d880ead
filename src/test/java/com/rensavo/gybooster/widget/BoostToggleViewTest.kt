/*
 * Drives BoostToggleView through its ToggleState values on Robolectric's paused main looper and
 * reads the views it exposes. Setting state starts the change, and advancing the looper lets the
 * posted animation and ticker steps run. Assertions then check text, visibility, the four-dot
 * animation's running flag and its frame index.
 */
package com.rensavo.gybooster.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The boost toggle's three states: icon and wave, the four-dot connecting animation, the running-time ticker. */
@RunWith(RobolectricTestRunner::class)
class BoostToggleViewTest {

    /**
     * The view is set as the activity's content so it is attached to a window; attachment is what
     * lets the posted animation and ticker steps run on the looper.
     */
    private fun toggle(): BoostToggleView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return BoostToggleView(activity, null).also { activity.setContentView(it) }
    }

    /**
     * Runs every main-looper task and animation frame due within ms milliseconds of simulated
     * time, with no real waiting.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun connectingPlaysTheIconThenTheFourDotAnimation() {
        val toggle = toggle()
        assertEquals("Connect", toggle.views.toggleText.text.toString())
        toggle.state = ToggleState.CONNECTING
        assertEquals(View.VISIBLE, toggle.views.toggleIcon.visibility)
        assertFalse(toggle.views.fourDotAnimation.running)
        // once the icon animation has played, the four dots take over
        advance(2_000)
        assertEquals(View.INVISIBLE, toggle.views.toggleIcon.visibility)
        assertEquals(View.VISIBLE, toggle.views.fourDotAnimation.visibility)
        assertTrue(toggle.views.fourDotAnimation.running)
        assertEquals("Connecting", toggle.views.toggleText.text.toString())
        val frame = toggle.views.fourDotAnimation.frameIndex
        // A changed frameIndex after 200 ms shows the dots are advancing, not just visible.
        advance(200)
        assertTrue(toggle.views.fourDotAnimation.frameIndex != frame)
    }

    @Test
    fun connectedShowsTheRunningTimeAndDisconnectStopsIt() {
        val toggle = toggle()
        toggle.state = ToggleState.CONNECTED
        // After just over a second the ticker has run; the test checks its hh:mm:ss format and
        // visibility.
        advance(1_100)
        assertEquals("Stop", toggle.views.toggleText.text.toString())
        assertEquals(View.VISIBLE, toggle.views.durationText.visibility)
        assertEquals("00:00:00", toggle.views.durationText.text.toString())
        toggle.state = ToggleState.DISCONNECT
        assertEquals("Connect", toggle.views.toggleText.text.toString())
        assertEquals(View.INVISIBLE, toggle.views.durationText.visibility)
        assertFalse(toggle.views.fourDotAnimation.running)
    }
}
