/*
 * Robolectric test that DrawableAssets finds an AssetManager when its callback is a View, and
 * finds none when the callback is a plain Drawable.Callback.
 */
package app.animation2

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawableAssetsTest {

    @Test
    fun assetsAreReachableOnlyThroughAView() {
        val view = View(RuntimeEnvironment.getApplication())
        assertNotNull(DrawableAssets(view).assetManager)

        // This callback has empty methods and is not a View, so it offers no context to reach
        // assets through, and assetManager is expected to be null.
        val notAView = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {}
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        assertNull(DrawableAssets(notAView).assetManager)
    }
}
