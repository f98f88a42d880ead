package app.vpn.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccStateTest {

    @After
    fun reset() {
        AccState.runningState.j(false)
        AccState.stopRequested.j(false)
    }

    @Test
    fun serviceAndUiShareRunningAndStopRequest() {
        AccState.running.j(true)
        assertEquals(true, AccState.runningState.d())
        AccState.stopRequested.j(true)
        assertEquals(true, AccState.pendingStop.value)
        assertSame(AccState.runningState, AccState.running)
    }

    @Test
    fun thePickedModeIsWhatTheMainScreenAndTheRestartRead() {
        AccState.accType = "game"
        assertEquals("game", AccState.selectedAccType)

        AccState.accelerating = true
        assertTrue(AccState.boosting)
        AccState.accelerating = false
        assertFalse(AccState.boosting)
    }
}
