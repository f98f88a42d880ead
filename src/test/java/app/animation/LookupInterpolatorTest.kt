/*
 * Robolectric test of LookupInterpolator with a five-entry table. The input range from 0 to 1
 * splits into four equal segments of 0.25, and inputs outside that range must clamp to the first
 * and last entries.
 */
package app.animation

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LookupInterpolatorTest {

    class Table : LookupInterpolator(floatArrayOf(0f, 0.1f, 0.2f, 0.6f, 1f))

    @Test
    fun interpolatesLinearlyBetweenTableEntriesAndClampsTheEnds() {
        val interpolator = Table()
        assertEquals(0f, interpolator.getInterpolation(-0.5f), 0f)
        assertEquals(1f, interpolator.getInterpolation(1.5f), 0f)
        /**
         * 0.25 is the end of the first segment, so it returns the second entry exactly.
         */
        assertEquals(0.1f, interpolator.getInterpolation(0.25f), 0.0001f)
        // 0.6 falls in the third segment (0.2 -> 0.6), 40% along it.
        assertEquals(0.36f, interpolator.getInterpolation(0.6f), 0.0001f)
        /**
         * 0.875 is halfway through the last segment, from 0.6 to 1, which gives 0.8.
         */
        assertEquals(0.8f, interpolator.getInterpolation(0.875f), 0.0001f)
    }
}
