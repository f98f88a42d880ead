/*
 * Checks how the size resolvers choose a size. Fixed layout params are used, with padding
 * subtracted or not. A MATCH_PARENT view that is not yet measured suspends until a pre-draw pass.
 * WRAP_CONTENT falls back to the display metrics. RealSizeResolver returns the OriginalSize
 * object. It also checks that PixelSize and OriginalSize come back out of a Parcel in the order
 * they were written.
 */
package app.size

import android.app.Application
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SizeResolversTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun viewSizeComesFromLayoutParamsLessPadding() = runBlocking {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(300, 200)
        view.setPadding(10, 5, 10, 5)

        // 300 − (10 + 10) = 280 and 200 − (5 + 5) = 190. Without subtraction, the layout params
        // come back unchanged.
        assertEquals(PixelSize(280, 190), RealViewSizeResolver(view, subtractPadding = true).size())
        assertEquals(PixelSize(300, 200), RealViewSizeResolver(view, subtractPadding = false).size())
    }

    @Test
    fun unmeasuredViewWaitsForThePreDrawPass() = runBlocking {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // UNDISPATCHED runs `size()` in place until it first suspends, so the resolver is already
        // waiting when `isCompleted` is checked.
        val size = async(start = CoroutineStart.UNDISPATCHED) { RealViewSizeResolver(view, false).size() }
        assertFalse(size.isCompleted)
        // Laying out at 120×80 and then dispatching pre-draw resumes the suspended call with the
        // measured size.
        view.layout(0, 0, 120, 80)
        view.viewTreeObserver.dispatchOnPreDraw()

        assertEquals(PixelSize(120, 80), size.await())
    }

    @Test
    fun wrapContentFallsBackToTheDisplaySize() = runBlocking {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val metrics = context.resources.displayMetrics

        // The view has no padding, so subtracting it changes nothing here. Both resolvers must
        // report the display's pixel size.
        assertEquals(PixelSize(metrics.widthPixels, metrics.heightPixels), RealViewSizeResolver(view, true).size())
        assertEquals(PixelSize(metrics.widthPixels, metrics.heightPixels), DisplaySizeResolver(context).size())
        // Checked by identity: RealSizeResolver must hand back the OriginalSize object itself.
        assertSame(OriginalSize, RealSizeResolver().size())
    }

    @Test
    fun sizesSurviveAParcel() {
        val parcel = Parcel.obtain()
        // Both sizes go into one parcel back to back, so they must be read in the same order.
        PixelSize(640, 480).writeToParcel(parcel, 0)
        OriginalSize.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        assertEquals(PixelSize(640, 480), PixelSize.CREATOR.createFromParcel(parcel))
        // Identity shows that the creator returns the OriginalSize object rather than a new
        // instance.
        assertSame(OriginalSize, OriginalSize.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
