/*
 * Drives MainActivity past its splash against a local ApiServer and checks the screens added on
 * its container. These are the About page with its version and links, the Debug page reached by
 * five logo taps when BUILD_TYPE is "debug", the message list with notices or an empty view, the
 * paging image viewer, and WebViewActivity. Every server and activity controller started is
 * recorded so tearDown can stop them. A BUILD_TYPE changed through reflection is put back
 * afterwards.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.bridge.ConfigHolder
import app.config.AppConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.ViewImagesParam
import com.rensavo.gybooster.ui.MainActivity
import com.rensavo.gybooster.ui.MainFragment
import com.rensavo.gybooster.ui.SplashFragment
import com.rensavo.gybooster.ui.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import support.startApiServer
import support.tapLink
import support.waitFor
import support.AgreementUrls
import java.time.Duration

/**
 * Issue 10: the screens pushed onto the main activity's container (About, Debug, message list,
 * image viewer) and the web-page activity.
 */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    private val servers = ArrayList<ApiServer>()
    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()
    /**
     * This is null unless a test changed BUILD_TYPE; tearDown restores the saved value only when
     * it is set.
     */
    private var buildType: String? = null

    @After
    fun tearDown() {
        // Each controller is taken down through pause, stop and destroy, in that order.
        controllers.forEach { it.pause().stop().destroy() }
        servers.forEach { it.stop() }
        buildType?.let { setBuildType(it) }
    }

    /**
     * The default edit leaves the server's JSON unchanged. The server is recorded so tearDown
     * stops it even when an assertion fails.
     */
    private fun startServer(edit: (JsonObject) -> Unit = {}) = startApiServer(edit).also { servers.add(it) }

    /** MainActivity past its splash (agreement accepted, auth and config from the stand-in server). */
    private fun mainScreen(edit: (JsonObject) -> Unit = {}): MainActivity {
        startServer(edit)
        // `commit` stores the grant before the activity is built, so the splash already finds the
        // agreement accepted.
        ConfigHolder.prefs().edit().putBoolean("user_agreement_grant", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers.add(it) }.get()
        // `takeIf` yields null until the splash fragment is hidden, and waitFor keeps trying until
        // it gets a non-null value.
        waitFor("main screen") { true.takeIf { (activity.supportFragmentManager.findFragmentById(R.id.splash) as SplashFragment).isHidden } }
        return activity
    }

    /**
     * Gives the fragment the container currently shows, which is the one most recently added to
     * it.
     */
    private fun top(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun push(activity: MainActivity, fragment: Fragment) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
        // Commits run later on the main looper. Idling runs the transaction so the fragment's
        // views exist before the test reads its binding.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun setBuildType(value: String) {
        // The static field is set through reflection with a null receiver, so the whole process
        // sees the new build type.
        AppConfig::class.java.getField("BUILD_TYPE").set(null, value)
    }

    @Test
    fun aboutOpensFromTheLogoAndItsLinksOpenPages() {
        val activity = mainScreen()
        val main = activity.supportFragmentManager.findFragmentById(R.id.main) as MainFragment
        main.binding.logo.performClick()
        // The logo click queues the transaction that adds AboutFragment; idling runs it.
        shadowOf(Looper.getMainLooper()).idle()
        val about = top(activity) as AboutFragment
        assertEquals(activity.getString(R.string.version_template, "2.6.1.1228"), about.binding.version.text.toString())

        val license = about.binding.license
        val links = (license.text as Spanned).getSpans(0, license.text.length, URLSpan::class.java)
        // The license text must carry exactly three URL spans; the service link is picked out by
        // its URL.
        assertEquals(3, links.size)
        val service = links.first { it.url == AgreementUrls.SERVICE_URL }
        // Tapping the span must put a WebViewFragment on the container with that URL as its "url"
        // argument.
        tapLink(license, service)
        val page = top(activity) as WebViewFragment
        assertEquals(AgreementUrls.SERVICE_URL, page.arguments!!.getString("url"))
    }

    @Test
    fun debugOpensAfterFiveLogoTapsInATestBuildAndFlipsBlockDot() {
        // The current value is saved first so tearDown can restore it.
        buildType = AppConfig.BUILD_TYPE
        setBuildType("debug")
        val activity = mainScreen()
        push(activity, AboutFragment())
        val about = top(activity) as AboutFragment
        repeat(5) { about.binding.logo.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        val debug = top(activity) as DebugFragment

        debug.binding.enableBlockDot.performClick()
        // The default passed is the opposite of the expected value, so a missing key fails instead
        // of passing. The same holds for the second check.
        assertFalse(ConfigHolder.prefs().getBoolean("enable_block_dot", true))
        debug.binding.enableBlockDot.performClick()
        assertTrue(ConfigHolder.prefs().getBoolean("enable_block_dot", false))
    }

    @Test
    fun messageListShowsTheServersNotices() {
        val activity = mainScreen()
        // the main screen's message button, with the agreement accepted
        (activity.supportFragmentManager.findFragmentById(R.id.main) as MainFragment).binding.message.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = top(activity) as MessageListFragment
        // The adapter is only set once the server's notices arrive, so the test waits for it.
        val adapter = waitFor("notices") { list.binding.recyclerView.adapter }
        assertEquals(2, adapter.itemCount)
        assertEquals(View.GONE, list.binding.empty.visibility)
        // Opening the list must store a visit time above zero.
        assertTrue(ConfigHolder.prefs().getLong("view_message_list_time", 0L) > 0L)

        // the newest first; a notice with a link opens it in the web-page activity
        val messages = adapter as app.adapter.MessageAdapter
        val row = messages.createViewHolder(list.binding.recyclerView, 0)
        // Position 1 is bound because the newest notice takes position 0.
        messages.bindViewHolder(row, 1)
        assertEquals("Welcome", row.title.text.toString())
        row.itemView.performClick()
        // `nextStartedActivity` also removes the intent from the shadow's queue.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("http://127.0.0.1/welcome", page.getStringExtra("url"))
    }

    @Test
    fun emptyMessageListShowsTheEmptyView() {
        // JsonObject.add replaces the server's "notices" with an empty array.
        val activity = mainScreen { it.add("notices", JsonArray()) }
        push(activity, MessageListFragment())
        val list = top(activity) as MessageListFragment
        // There is nothing to wait on, so each of the 20 rounds advances the looper by 100 ms and
        // sleeps 50 ms. That gives background work about 2 s of looper time and 1 s of real time.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertNull(list.binding.recyclerView.adapter)
        assertEquals(View.VISIBLE, list.binding.empty.visibility)
    }

    @Test
    fun imageViewerPagesWithItsTitle() {
        val activity = mainScreen()
        val viewer = ViewImagesFragment()
        viewer.arguments = Bundle().apply {
            // The first argument, 1, is the starting index. With three images the title therefore
            // reads "2 / 3".
            putParcelable("param", ViewImagesParam(1, listOf("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png", "http://127.0.0.1:9/c.png")))
        }
        push(activity, viewer)
        assertEquals(3, viewer.binding.pager.adapter!!.itemCount)
        assertEquals(1, viewer.binding.pager.currentItem)
        assertEquals("2 / 3", viewer.binding.title.text.toString())
        // two swipes in quick succession each turn the page
        swipe(viewer.binding.pager, 0.8f, 0.2f)
        assertEquals("3 / 3", viewer.binding.title.text.toString())
        // This short gap between the two swipes is the "quick succession" the check relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        swipe(viewer.binding.pager, 0.2f, 0.8f)
        assertEquals("2 / 3", viewer.binding.title.text.toString())
    }

    /** A finger swipe across [view] from [from] to [to] of its width, as the touch screen reports it. */
    private fun swipe(view: View, from: Float, to: Float) {
        val start = SystemClock.uptimeMillis()
        val y = view.height / 2f
        // Three events 20 ms apart at the view's vertical middle: down at `from`, move at the
        // midpoint, and up at `to`. For example, 0.8 → 0.2 on width W gives x = 0.8W, 0.5W and
        // 0.2W at times 0, 20 and 40 ms.
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_UP to to)
            .forEachIndexed { i, (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, x * view.width, y, 0)) }
        // Idling lets the pager finish settling, so the title has updated before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun webPageActivityShowsTheGivenUrl() {
        val url = "http://127.0.0.1/notice/1"
        // The activity is built from an intent carrying the URL, so it goes through its normal
        // creation with that extra.
        val activity = Robolectric.buildActivity(
            WebViewActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        ).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as WebViewFragment
        assertEquals(url, page.arguments!!.getString("url"))
        // The WebView shadow records the last URL passed to it, which shows that the fragment
        // loaded its argument.
        assertEquals(url, shadowOf(page.binding.webview).lastLoadedUrl)
    }
}
