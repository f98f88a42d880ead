/*
 * Checks the AppUtils helpers. A deep link's percent-encoded `url` query value is opened, decoded,
 * in WebViewActivity, and a link without one starts nothing. findChildViewById searches the views
 * below the root but not the root itself. isMainSite returns false for http and https URIs and
 * true for other schemes.
 */
package app.util

import android.app.Activity
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun deepLinkOpensItsPageInTheWebPageActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.handleUri(activity, Uri.parse("gybooster://open?url=http%3A%2F%2F127.0.0.1%2Fpage"))

        val started = shadowOf(activity).nextStartedActivity
        // The target is compared by class name, so only the intent's component is checked.
        assertEquals("com.rensavo.gybooster.ui.WebViewActivity", started.component!!.className)
        assertEquals("http://127.0.0.1/page", started.getStringExtra("url"))
    }

    @Test
    fun deepLinkWithoutPageOpensNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Nothing may be started for a link with no `url` parameter, so the next started activity
        // is null.
        AppUtils.handleDeepLink(activity, Uri.parse("gybooster://open"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun findChildViewByIdSearchesBelowTheRootOnly() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The root has id 1. The TextView with id 2 sits one level down, inside `inner`.
        val root = FrameLayout(context).apply { id = 1 }
        val inner = FrameLayout(context)
        val text = TextView(context).apply { id = 2 }
        inner.addView(text)
        root.addView(inner)

        assertSame(text, findChildViewById<TextView>(root, 2))
        // Looking up the root's own id finds nothing, which shows that the search starts below the
        // root.
        assertNull(findChildViewById<FrameLayout>(root, 1))
    }

    @Test
    fun onlyWebLinksStayInTheWebView() {
        // Both http and https give false, while the market and custom-scheme URIs give true.
        assertFalse(isMainSite(Uri.parse("https://127.0.0.1/a")))
        assertFalse(isMainSite(Uri.parse("http://127.0.0.1/a")))
        assertTrue(isMainSite(Uri.parse("market://details?id=x")))
        assertTrue(isMainSite(Uri.parse("gybooster://open?url=x")))
    }
}
