/*
 * Hosts MainFragment in a bare HostActivity and drives the main screen through several flows:
 * choosing an acceleration mode from the sheet, starting and stopping BoostService from the
 * toggle, failure paths that must unlock the toggle, and the success, share and rate dialogs
 * driven by counters in ConfigHolder's prefs. It also covers the Private DNS and mainland notices,
 * the red points and the window insets. setUp clears the prefs, seeds a granted agreement, a
 * config and an account, resets the shared AccState values and leaves VPN consent pending, all
 * before the fragment is added. Most steps end in `idle()` because clicks, transactions and state
 * changes post work to the main looper.
 */
package com.rensavo.gybooster.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bridge.ConfigHolder
import app.ui.BoostConfigCallback
import app.vpn.network.AccState
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.Boost
import com.rensavo.gybooster.response.BoostResponse
import com.rensavo.gybooster.vpn.BoostService
import nodes.NodeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import com.rensavo.gybooster.widget.ToggleState
import server.ApiServer
import java.net.InetAddress

/**
 * The main screen's jobs: picking an acceleration mode, starting and stopping from the toggle, the
 * follow-up dialogs and their buttons, and the red points.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /** Hosts the main screen the way activity_main does, in a container of its own. */
    class HostActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.main })
        }
    }

    private lateinit var controller: ActivityController<HostActivity>
    private lateinit var activity: HostActivity
    private lateinit var fragment: MainFragment
    private lateinit var server: ApiServer

    /**
     * Stored as the config. Two app modes and one game mode give the sheet's lists two rows and
     * one row, and "Rate us" is the title the rate dialog checks read.
     */
    private val configJson = """{"speedometer":{"ping":1,"loss":1,"load":1,"isp":1,"load_threshold":0.5},
        "rating":{"enable":true,"title":"Rate us","message":"Like the boost?","channel_uri":[]},
        "acc_mode":[{"mode":"app_fast","title":"Fast apps","description":"<b>apps</b>"},
                    {"mode":"app_safe","title":"Safe apps","description":"safe"}],
        "game_acc_mode":[{"mode":"game_fast","title":"Fast games","description":"games"}]}"""

    @Before
    fun setUp() {
        server = ApiServer.start().pointApp()
        // Prefs are cleared first so no keys carry over from an earlier test; `commit` stores them
        // before the activity starts.
        ConfigHolder.prefs().edit().clear()
            .putBoolean("user_agreement_grant", true)
            .putString("config", configJson)
            // the account the splash's sign-in keeps
            .putString("account", "guest").putString("gacc_code", "GACC-LOCAL")
            .commit()
        // AccState is shared static state, so every value the tests read is reset before each
        // test.
        AccState.runningState.value = false
        AccState.boostState.value = false
        AccState.connected.value = false
        AccState.boostData = null
        // the system asks for VPN consent, so nothing is sent before a test answers it
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.CONSENT"))
        controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        activity = controller.get()
        fragment = MainFragment()
        // The fragment is added after the activity is set up, and the `idle()` that follows runs
        // the commit.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(R.id.main, fragment)
        transaction.commit()
        idle()
    }

    @After
    fun tearDown() {
        // The activity is destroyed first, then the work that posts is run, and only then is the
        // server stopped.
        controller.pause().stop().destroy()
        idle()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until [value] answers (a request in flight), for up to ten seconds. */
    private fun <T> waitFor(value: () -> T?): T {
        // Each round runs the looper and then asks for the value; the first non-null value is
        // returned. 100 rounds with 100 ms sleeps give about ten seconds before AssertionError.
        repeat(100) {
            idle()
            value()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no answer in time")
    }

    /**
     * The shadow returns the last dialog created even after it is dismissed, so this also asserts
     * that it is showing.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * Builds an "ok" BoostResponse. Only `mainland` and `dotBlocked` vary between tests.
     */
    private fun boost(mainland: Boolean, dotBlocked: Boolean?) = BoostResponse(
        Boost(
            "gid", Boost.Config(1400, listOf(InetAddress.getByName("8.8.8.8")), InetAddress.getByName("8.8.4.4"), 30L, false),
            emptyList(), ArrayList(), emptyList(), emptyList(), mainland, dotBlocked, 0, null
        )
    ).apply { status = "ok" }

    private fun pickFirstAppMode() {
        fragment.binding.accModeHint.performClick()
        idle()
        // The sheet lists the two app modes from the config; the first one is picked.
        val items = latestDialog().findViewById<LinearLayout>(R.id.item_container)
        assertEquals(2, items.childCount)
        items.getChildAt(0).performClick()
        idle()
    }

    @Test
    fun pickingAModeSavesItAndStartsThePermissionRequest() {
        pickFirstAppMode()
        // Picking an app mode stores "av" as the type and stores the mode's text, which holds its
        // name.
        assertEquals("av", ConfigHolder.prefs().getString("last_acc_type", null))
        assertTrue(ConfigHolder.prefs().getString("last_acc_mode", "")!!.contains("app_fast"))
        assertEquals("app_fast", AccState.accMode?.mode)
        // the sheet is gone and the start path has locked the toggle
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(true, AccState.boostState.value)
        // The toggle's touch view stays disabled while the start request is in flight.
        assertFalse(fragment.binding.boostToggle.views.touch.isEnabled)
    }

    @Test
    fun modeSheetSwitchShowsTheGameList() {
        fragment.binding.accModeHint.performClick()
        idle()
        val sheet = latestDialog()
        // Setting `isChecked` fires the switch's listener, which rebuilds the rows for the game
        // list.
        sheet.findViewById<MaxWidthSwitch>(R.id.acc_type_switch).isChecked = true
        val items = sheet.findViewById<LinearLayout>(R.id.item_container)
        // the shorter list is padded with invisible rows to keep the height
        assertEquals(2, items.childCount)
        assertEquals("Fast games", items.getChildAt(0).findViewById<TextView>(R.id.text).text.toString())
        assertEquals(View.INVISIBLE, items.getChildAt(1).findViewById<TextView>(R.id.text).visibility)
    }

    /** A finger down and up on [view]'s centre, delivered to the activity as the touch screen does. */
    private fun tap(view: View) {
        // Window coordinates of the view's centre, so the activity's own hit testing reaches the
        // toggle.
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one timestamp, making a tap delivered through the activity rather
            // than through `performClick`.
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy[0] + view.width / 2f, xy[1] + view.height / 2f, 0))
        }
        idle()
    }

    /** The user taps the toggle with a mode picked and VPN consent given; the system starts the service asked for. */
    private fun tapToStart(): ServiceController<BoostService> {
        // The success dialog is turned off so it does not open over the start flow.
        ConfigHolder.prefs().edit().putBoolean("allow_to_show_acc_success", false).commit()
        AccState.accType = "av"
        AccState.accMode = ConfigHolder.getConfig()!!.avAccModes!![0]
        // With a null prepare result consent counts as already given, so the tap goes straight to
        // starting the service.
        ShadowVpnService.setPrepareResult(null)
        tap(fragment.binding.boostToggle)
        assertEquals(ToggleState.CONNECTING, fragment.binding.boostToggle.state)
        // The test waits for the fragment to ask for the service; `nextStartedService` also
        // removes that intent from the queue.
        val start = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
        // The service is built from the intent the fragment sent, created, and given start id 1.
        return Robolectric.buildService(BoostService::class.java, start).create().startCommand(0, 1)
    }

    /** The service stops itself and is torn down: the toggle is unlocked and offers to connect again. */
    private fun serviceEndsAndTheToggleUnlocks(service: ServiceController<BoostService>) {
        // `takeIf` yields null until the service has called stopSelf.
        waitFor { shadowOf(service.get()).isStoppedBySelf.takeIf { it } }
        service.destroy()
        idle()
        assertEquals(ToggleState.DISCONNECT, fragment.binding.boostToggle.state)
        assertTrue(fragment.binding.boostToggle.views.touch.isEnabled)
    }

    @Test
    fun toggleStartsTheBoostAndStopsIt() = NodeStandIn("127.0.0.1", 18443, 9999).use {
        val service = tapToStart()
        waitFor { fragment.binding.boostToggle.state.takeIf { it == ToggleState.CONNECTED } }
        assertTrue(fragment.binding.boostToggle.views.touch.isEnabled)

        tap(fragment.binding.boostToggle)
        // The second tap must send a service intent whose "stop" extra is true, and the toggle
        // locks again.
        val stop = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertTrue(stop.getBooleanExtra("stop", false))
        assertFalse(fragment.binding.boostToggle.views.touch.isEnabled)
        // The stop intent is delivered by hand, with start id 2.
        service.get().onStartCommand(stop, 0, 2)
        serviceEndsAndTheToggleUnlocks(service)
    }

    /** The speed test answers, but nothing listens on the node's mainlink port. */
    @Test
    fun nodeThatAcceptsNoConnectionIsReportedAndUnlocksTheToggle() = NodeStandIn("127.0.0.1", 0, 9999).use {
        serviceEndsAndTheToggleUnlocks(tapToStart())
        assertEquals("Could not log in to the node", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedBoostRequestUnlocksTheToggle() {
        pickFirstAppMode()
        assertFalse(fragment.binding.boostToggle.views.touch.isEnabled)
        // A status other than "ok" must be treated as a failed request: boostState goes false and
        // the toggle unlocks.
        BoostConfigCallback(fragment).onResponse(boost(false, false).apply { status = "no node" })
        idle()
        assertEquals(false, AccState.boostState.value)
        assertTrue(fragment.binding.boostToggle.views.touch.isEnabled)
        assertEquals(ToggleState.DISCONNECT, fragment.binding.boostToggle.state)
    }

    @Test
    fun cancelledVpnConsentUnlocksTheToggle() {
        pickFirstAppMode()
        // Answers the consent request with `RESULT_CANCELED` under the request code `ID_FIRST`.
        fragment.onActivityResult(support.SequentialIds.ID_FIRST, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(false, AccState.boostState.value)
        assertTrue(fragment.binding.boostToggle.views.touch.isEnabled)
    }

    @Test
    fun refusedConsentWithAnAlwaysOnVpnOffersTheVpnSettings() {
        val app = RuntimeEnvironment.getApplication()
        // Marks this app as the always-on VPN, and registers a resolver for the VPN settings
        // intent so it can be started.
        android.provider.Settings.Secure.putString(app.contentResolver, "always_on_vpn_app", app.packageName)
        val vpnSettings = Intent("android.net.vpn.SETTINGS")
        shadowOf(app.packageManager).addResolveInfoForIntent(vpnSettings, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.settings"; name = "VpnSettings" }
        })
        pickFirstAppMode()
        fragment.onActivityResult(support.SequentialIds.ID_FIRST, Activity.RESULT_CANCELED, null)
        idle()
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The dialog's positive button must start the VPN settings action, and boostState stays
        // false.
        assertEquals("android.net.vpn.SETTINGS", shadowOf(app).nextStartedActivity.action)
        assertEquals(false, AccState.boostState.value)
    }

    @Test
    fun successDialogShowsOnRunningAndDoNotRemindTurnsItOff() {
        // Entering the running state with the success dialog allowed must show it and raise the
        // success count from 0 to 1.
        AccState.runningState.value = true
        idle()
        val dialog = latestDialog()
        assertNotNull(dialog.findViewById<View>(R.id.i_know))
        dialog.findViewById<View>(R.id.do_not_remind_again).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(ConfigHolder.prefs().getBoolean("allow_to_show_acc_success", true))
        assertEquals(1, ConfigHolder.prefs().getInt("number_of_boost_success", 0))
    }

    @Test
    fun shareDialogShowsAtAConfiguredCountAndDoNotRemindTurnsItOff() {
        ConfigHolder.prefs().edit().putBoolean("allow_to_show_acc_success", false)
            .putInt("number_of_boost_success", 2).commit()
        // Count 2 becomes 3 on this run, and the share dialog shows.
        AccState.runningState.value = true
        idle()
        val dialog = latestDialog()
        assertNotNull(dialog.findViewById<View>(R.id.go_to_share))
        dialog.findViewById<View>(R.id.do_not_remind_again).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(ConfigHolder.prefs().getBoolean("allow_to_show_share_alert", true))

        // with the alert turned off, the count no longer advances and no dialog follows
        AccState.runningState.value = false
        AccState.runningState.value = true
        idle()
        // The count stays at 3 and no dialog shows once the share alert is off.
        assertEquals(3, ConfigHolder.prefs().getInt("number_of_boost_success", 0))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun shareDialogDoesNotShowBetweenConfiguredCounts() {
        ConfigHolder.prefs().edit().putBoolean("allow_to_show_acc_success", false)
            .putInt("number_of_boost_success", 3).commit()
        AccState.runningState.value = true
        idle()
        // Count 3 becomes 4 and no dialog opens.
        assertEquals(4, ConfigHolder.prefs().getInt("number_of_boost_success", 0))
        val latest = ShadowDialog.getLatestDialog()
        assertTrue(latest == null || !latest.isShowing)
    }

    @Test
    fun rateDialogShowsAfterEnoughBoostTimeAndCloseWaitsTheInterval() {
        ConfigHolder.prefs().edit().putBoolean("allow_to_show_acc_success", false)
            .putLong("accumulated_boost_time", 3_700_000L).commit()
        AccState.runningState.value = true
        // The rate dialog is checked after running goes true and then false, when the boost ends.
        AccState.runningState.value = false
        idle()
        val dialog = latestDialog()
        assertEquals("Rate us", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.close).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Closing must store a show time, which later checks of the interval read.
        assertTrue(ConfigHolder.prefs().getLong("guide_alert_show_time", 0L) > 0L)
    }

    @Test
    fun rateDialogSuggestionOpensTheFeedbackPage() {
        ConfigHolder.prefs().edit().putBoolean("allow_to_show_acc_success", false)
            .putLong("accumulated_boost_time", 3_700_000L).commit()
        AccState.runningState.value = true
        AccState.runningState.value = false
        idle()
        val dialog = latestDialog()
        dialog.findViewById<View>(R.id.make_a_suggestion).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(ConfigHolder.prefs().getLong("guide_alert_show_time", 0L) > 0L)
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun shareDialogGoToShareOpensTheShareSheet() {
        ConfigHolder.prefs().edit().putBoolean("allow_to_show_acc_success", false)
            .putInt("number_of_boost_success", 2)
            .putString("share_response", """{"status":"ok","message":"","data":{"id":"s1","title":"Boost",
                "description":"Try it","thumbnail_url":"http://127.0.0.1/t.png","direct_url":"http://127.0.0.1/i",
                "share_reminder_text":"Share"}}""")
            .commit()
        AccState.runningState.value = true
        idle()
        val dialog = latestDialog()
        dialog.findViewById<View>(R.id.go_to_share).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun rateDialogWaitsForEnoughBoostTime() {
        ConfigHolder.prefs().edit().putBoolean("allow_to_show_acc_success", false)
            .putLong("accumulated_boost_time", 1_000L).commit()
        AccState.runningState.value = true
        AccState.runningState.value = false
        idle()
        val latest = ShadowDialog.getLatestDialog()
        assertTrue(latest == null || !latest.isShowing)
    }

    @Test
    fun mainlandClientGetsTheMainlandNotice() {
        pickFirstAppMode()
        // A mainland response must show a notice with "i know" instead of starting the service.
        BoostConfigCallback(fragment).onSuccess(boost(mainland = true, dotBlocked = false))
        idle()
        val dialog = latestDialog()
        dialog.findViewById<View>(R.id.i_know).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // No service start may be queued once the notice is dismissed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService())
    }

    @Test
    fun privateDnsSheetOpensSettingsAndArmsTheAutoStart() {
        // Private DNS is on for the active network
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        val link = android.net.LinkProperties()
        // `setUsePrivateDns` is called through reflection so the active network reports Private
        // DNS as on.
        link.javaClass.getMethod("setUsePrivateDns", Boolean::class.javaPrimitiveType).invoke(link, true)
        shadowOf(cm).setLinkProperties(cm.activeNetwork, link)
        pickFirstAppMode()
        // the server blocks DoT: no service starts, the toggle unlocks and the sheet asks first
        BoostConfigCallback(fragment).onSuccess(boost(mainland = false, dotBlocked = true))
        idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService())
        val sheet = latestDialog()
        // No VPN request has gone out at this point.
        assertFalse(fragment.vpnRequested)
        sheet.findViewById<View>(R.id.go_to_deactivate_private_dns).performClick()
        idle()
        assertFalse(sheet.isShowing)
        // Going to the settings must arm the automatic toggle and open a settings activity.
        assertTrue(fragment.autoToggleOn)
        val settings: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(settings)
    }

    @Test
    fun shareReminderCloseHidesTheBar() {
        fragment.binding.shareReminder.visibility = View.VISIBLE
        // The test attaches its own ButtonClickListener with index 0 and checks that clicking
        // hides the bar.
        fragment.binding.shareReminderClose.setOnClickListener(app.ui.ButtonClickListener(fragment, 0))
        fragment.binding.shareReminderClose.performClick()
        assertEquals(View.GONE, fragment.binding.shareReminder.visibility)
    }

    @Test
    fun buttonsAskForTheAgreementFirst() {
        // The grant is withdrawn before the click, so the agreement dialog appears instead of the
        // mode sheet.
        ConfigHolder.prefs().edit().putBoolean("user_agreement_grant", false).commit()
        fragment.binding.accModeHint.performClick()
        idle()
        assertNotNull(latestDialog().findViewById<View>(R.id.agree))
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("ACC_MODE_DIALOG_FRAGMENT"))
    }

    @Test
    fun redPointsFollowTheServerAnswer() {
        // A session id is required for the request, and a visit time of 0 makes any notice newer
        // than the last visit.
        ConfigHolder.prefs().edit().putString("session_id", "s1").putLong("view_message_list_time", 0L).commit()
        fragment.loadRedPointStatus()
        // a notice newer than the last visit to the message list: the message icon gets its red point
        waitFor { shadowOf(fragment.binding.message.drawable).createdFromResId.takeIf { it == R.drawable.navbar_ico_mail_red_dot } }
        // The feedback icon must keep its plain drawable.
        assertEquals(R.drawable.navbar_ico_ser, shadowOf(fragment.binding.feedback.drawable).createdFromResId)

        // With the visit set to now, no notice is newer, so the plain mail icon must return.
        ConfigHolder.prefs().edit().putLong("view_message_list_time", System.currentTimeMillis()).commit()
        fragment.loadRedPointStatus()
        waitFor { shadowOf(fragment.binding.message.drawable).createdFromResId.takeIf { it == R.drawable.navbar_ico_mail } }
    }

    @Test
    fun noRedPointRequestWithoutASession() {
        // setUp leaves no session id, so the preset red dot must survive because no request is
        // made.
        fragment.binding.message.setImageResource(R.drawable.navbar_ico_mail_red_dot)
        fragment.loadRedPointStatus()
        // The sleep followed by idling gives any request that had been started time to change the
        // icon.
        Thread.sleep(500)
        idle()
        assertEquals(R.drawable.navbar_ico_mail_red_dot, shadowOf(fragment.binding.message.drawable).createdFromResId)
    }

    @Test
    fun insetsSizeTheStatusBarSpaceAndPadTheBottom() {
        // Insets of 40 at the top and 20 at the bottom; the status bar space must take 40 and the
        // root's bottom padding 20.
        val insets = android.view.WindowInsets.Builder()
            .setSystemWindowInsets(android.graphics.Insets.of(0, 40, 0, 20)).build()
        fragment.requireView().dispatchApplyWindowInsets(insets)
        assertEquals(View.VISIBLE, fragment.binding.statusBarSpace.visibility)
        assertEquals(40, fragment.binding.statusBarSpace.layoutParams.height)
        assertEquals(20, fragment.binding.root.paddingBottom)
    }

    /**
     * Compares any value with null through assertEquals.
     */
    private fun assertNull(any: Any?) = assertEquals(null, any)
}
