/*
 * Drives MainActivity under Robolectric from cold start through the splash against a local API
 * server. It checks the agreement dialog, the auth and config results kept in ConfigHolder
 * preferences, and the network-error retry. It also covers what follows the splash: share content,
 * the upgrade download and install, the promotion alert and deep links. Each test starts a server,
 * optionally editing its JSON through a lambda, seeds preferences, launches the activity and polls
 * with waitFor until the expected state appears. Every server and activity controller a test
 * creates is recorded so tearDown can shut it down after each test.
 */
package com.rensavo.gybooster.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.bridge.ConfigHolder
import app.config.AppConfig
import app.state.DownloadState
import com.google.gson.JsonObject
import com.ps.share.ShareProActivity
import com.rensavo.gybooster.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import support.startApiServer
import support.tapLink
import support.waitFor
import java.time.Duration

/**
 * Issue 7: the splash (auth, then config), the user agreement, the network-error dialog, and what
 * runs once the splash is left (version check, upgrade dialog, promotion alert, launch deep link).
 */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {

    /**
     * Servers and activity controllers created by a test, kept so tearDown releases them whatever
     * the test's outcome.
     */
    private val servers = ArrayList<ApiServer>()
    private val controllers = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun tearDown() {
        // Activities built with setup() are resumed, so each is walked back through pause and stop
        // before destroy, the order the lifecycle expects.
        controllers.forEach { it.pause().stop().destroy() }
        servers.forEach { it.stop() }
    }

    /**
     * The edit lambda receives the server's JSON data; tests change its share, version or config
     * objects with it, and the server is registered for teardown.
     */
    private fun startServer(edit: (JsonObject) -> Unit = {}) = startApiServer(edit).also { servers.add(it) }

    private fun acceptAgreement() {
        // commit() stores the flag synchronously, so it is in place before the activity is built
        // and reads it.
        ConfigHolder.prefs().edit().putBoolean("user_agreement_grant", true).commit()
    }

    /**
     * setup() runs the activity through create, start and resume; without an intent Robolectric's
     * default launch intent is used.
     */
    private fun launch(intent: Intent? = null): MainActivity =
        (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().also { controllers.add(it) }.get()

    /**
     * The cast fails the test at once if the splash container holds no SplashFragment.
     */
    private fun splash(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.splash) as SplashFragment

    /** The splash is left once it is hidden and MainNavigationTask has run. */
    private fun waitForMain(activity: MainActivity) =
        waitFor("main screen") { true.takeIf { splash(activity).isHidden } }

    /** The showing dialog holding a view with [id]. */
    private fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * With the agreement already granted, the splash goes straight to auth and config; the stored
     * session id and guest account, a non-null config and MainFragment in the main container show
     * both steps ran.
     */
    @Test
    fun launchWithAgreementAcceptedReachesMainThroughAuthAndConfig() {
        startServer()
        acceptAgreement()
        val activity = launch()
        waitForMain(activity)
        assertNotNull(ConfigHolder.prefs().getString("session_id", null))
        assertEquals("guest", ConfigHolder.prefs().getString("account", null))
        assertNotNull(ConfigHolder.getConfig())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main) is MainFragment)
    }

    @Test
    fun secondLaunchFetchesTheShareContentAndShowsTheReminder() {
        startServer()
        acceptAgreement()
        // A stored count of 1 makes this the second launch; the launch raises it to 2, checked
        // below.
        ConfigHolder.saveLaunchCount(1)
        val activity = launch()
        waitForMain(activity)
        // waitFor yields the first non-null value, here the stored share response text.
        val stored = waitFor("share content") { ConfigHolder.prefs().getString("share_response", null) }
        assertTrue(stored.contains("share-1"))
        assertEquals(2, ConfigHolder.prefs().getInt("number_of_launch", 0))
        val main = activity.supportFragmentManager.findFragmentById(R.id.main) as MainFragment
        assertTrue(main.binding.shareReminder.isShown)
        assertEquals("Share with friends", main.binding.shareReminderText.text.toString())
        // the share button's sheet shows the share image the server serves (48 px wide, the bundled one is 720)
        main.binding.share.performClick()
        // Robolectric only records started intents, so the intent from the share button is built
        // into a ShareProActivity by hand to inspect the sheet.
        val sheet = Robolectric.buildActivity(ShareProActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().also { controllers.add(it) }.get()
        waitFor("share image") { true.takeIf { sheet.imageMode } }
        assertEquals(48, (sheet.previewImage.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun emptyShareImageGivesTheLinkSheet() {
        // An empty share_image_url must give the link share type with image mode off.
        startServer { it.getAsJsonObject("share").addProperty("share_image_url", "") }
        acceptAgreement()
        val activity = launch()
        waitForMain(activity)
        // The share content must be stored before the click so the sheet is built from the
        // server's data.
        waitFor("share content") { ConfigHolder.prefs().getString("share_response", null) }
        (activity.supportFragmentManager.findFragmentById(R.id.main) as MainFragment).binding.share.performClick()
        val sheet = Robolectric.buildActivity(ShareProActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().also { controllers.add(it) }.get()
        assertEquals("multi_platform_share_url", sheet.shareContent.type)
        assertFalse(sheet.imageMode)
    }

    @Test
    fun firstLaunchShowsTheAgreementAndAgreeLeadsOn() {
        startServer()
        val activity = launch()
        val agreement = waitFor("user agreement") { dialogWith(R.id.agree) }
        // Without the agreement flag the splash stays hidden behind the dialog and no session id
        // exists yet, so auth waits for consent.
        assertTrue(splash(activity).isHidden)
        assertNull(ConfigHolder.prefs().getString("session_id", null))

        // its links open in the web-page activity
        val content = agreement.findViewById<TextView>(R.id.user_agreement_content)
        // The agreement text carries three URLSpans; tapping the second must start WebViewActivity
        // with that span's URL in the url extra.
        val links = (content.text as Spanned).getSpans(0, content.text.length, URLSpan::class.java)
        assertEquals(3, links.size)
        tapLink(content, links[1])
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(links[1].url, page.getStringExtra("url"))

        // Agreeing stores the grant, after which auth and config run, the splash is left and the
        // dialog closes.
        agreement.findViewById<View>(R.id.agree).performClick()
        assertTrue(ConfigHolder.isAgreementAccepted())
        waitFor("auth and config") { ConfigHolder.getConfig() }
        waitForMain(activity)
        assertNotNull(ConfigHolder.prefs().getString("session_id", null))
        assertFalse(agreement.isShowing)
    }

    @Test
    fun serverErrorShowsTheNetworkErrorDialogAndRetryRecovers() {
        startServer().stop() // the app points at a port where nothing answers
        acceptAgreement()
        val activity = launch()
        val error = waitFor("network error dialog") { dialogWith(R.id.refresh) }
        // The splash must still be showing under the error dialog.
        assertFalse(splash(activity).isHidden)

        // A fresh server is started before the refresh tap so the repeated requests get answers.
        startServer()
        error.findViewById<View>(R.id.refresh).performClick()
        assertFalse(error.isShowing)
        waitForMain(activity)
        assertNotNull(ConfigHolder.getConfig())
    }

    @Test
    fun newerVersionShowsTheUpgradeDialogAndItsDownloadStarts() {
        startServer { data ->
            data.getAsJsonObject("version").apply {
                // One above the build's VERSION_CODE is always newer, so the upgrade dialog must
                // appear.
                addProperty("latest_version", AppConfig.VERSION_CODE + 1)
                addProperty("latest_version_name", "9.9.9")
                addProperty("upgrade_in_app", true)
                addProperty("download_url", "http://127.0.0.1/gybooster-9.9.9.apk")
            }
        }
        acceptAgreement()
        val activity = launch()
        waitForMain(activity)
        val upgrade = waitFor("upgrade dialog") { dialogWith(R.id.upgrade) }
        // The title comes from the version_title_template resource filled with
        // latest_version_name.
        assertEquals(activity.getString(R.string.version_title_template, "9.9.9"),
            upgrade.findViewById<TextView>(R.id.title).text.toString())

        val button = upgrade.findViewById<TextView>(R.id.upgrade)
        button.performClick()
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // DownloadState.downloadId holds the enqueued request's id, so the DownloadManager shadow
        // can return that request and its URI is compared with download_url.
        val request = shadowOf(manager).getRequest(DownloadState.downloadId)
        assertEquals(Uri.parse("http://127.0.0.1/gybooster-9.9.9.apk"), shadowOf(request).uri)
        assertEquals(activity.getString(R.string.downloading), button.text.toString())
        assertFalse(button.isEnabled)

        // once downloaded, the button installs the APK through the app's FileProvider
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DownloadState.downloadId))
        // The completion broadcast is only delivered when the main looper runs, so the looper is
        // idled before the button state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.click_to_install), button.text.toString())
        assertTrue(button.isEnabled)
        button.performClick()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.rensavo.gybooster.fileprovider/upgrade/app.apk", install.data.toString())
    }

    @Test
    fun activePromotionShowsTheAlertOnceWithinItsLimit() {
        val now = System.currentTimeMillis()
        startServer { data ->
            data.getAsJsonObject("config").add("activity_alert", JsonObject().apply {
                addProperty("id", "promo-1")
                // Begin and end lie one hour (3,600,000 ms) either side of now, so the promotion
                // is active during the test.
                addProperty("begin_time", now - 3_600_000)
                addProperty("end_time", now + 3_600_000)
                addProperty("title", "Promotion")
                addProperty("message", "One week free")
                addProperty("image_url", "http://127.0.0.1:9/promo.png")
                addProperty("direct_url", "http://127.0.0.1/promo")
                // A limit of 1 lets the alert show once; after that showing the stored count is 1
                // and equals the limit.
                addProperty("display_maximum_limit", 1)
            })
        }
        acceptAgreement()
        // an earlier promotion the user already joined does not hold back the new one
        ConfigHolder.saveAlertRecord("{\"id\":\"promo-0\",\"count\":1,\"participated\":true}")
        val activity = launch()
        waitForMain(activity)
        val alert = waitFor("promotion alert") { dialogWith(R.id.participate_now) }
        alert.findViewById<View>(R.id.close).performClick()
        assertFalse(alert.isShowing)
        // Closing the alert must leave a stored record whose count is 1.
        assertTrue(ConfigHolder.getAlertRecord()!!.contains("\"count\":1"))

        // the limit is reached: asking again shows nothing
        activity.showActivityAlert()
        // Ten rounds idle the main looper for 100 ms of virtual time each and sleep 50 ms of real
        // time, about a second of looper time for any check to post a dialog.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        // The latest dialog is still the closed alert, so not showing means no new dialog
        // appeared.
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    @Test
    fun launchDeepLinkIsHandledOnceTheSplashIsLeft() {
        startServer()
        acceptAgreement()
        // Uri.encode escapes the target URL so it stays one query value of the gybooster link.
        val link = Uri.parse("gybooster://open?url=" + Uri.encode("http://127.0.0.1/deal"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().also { controllers.add(it) }
        val activity = controller.get()
        waitForMain(activity)
        // WebViewActivity is expected just after waitForMain, since the link is handled once the
        // splash is left.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("http://127.0.0.1/deal", page.getStringExtra("url"))

        // a link arriving while the app runs goes the same way
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("gybooster://open?url=" + Uri.encode("http://127.0.0.1/next"))))
        assertEquals("http://127.0.0.1/next", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    /**
     * assertNull is not among the imports, so this wrapper forwards to JUnit's.
     */
    private fun assertNull(value: Any?) = org.junit.Assert.assertNull(value)
}
