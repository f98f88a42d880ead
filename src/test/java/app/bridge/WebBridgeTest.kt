/*
 * Drives WebViewActivity's WebViewFragment through its JavaScript bridge under Robolectric and
 * checks each handler's reply and side effects: app info, network type, dialogs and toasts, API
 * requests and feedback uploads against an ApiServer, the image viewer, sharing, image picking
 * with storage permission, downloads, and the close and back buttons. setUp opens the test page in
 * the activity and keeps the fragment's WVJBWebView. callHandler pushes a message into the
 * bridge's Java interface and idles the main looper, and reply parses the last script the bridge
 * evaluated to find the response for one callback id. Tests that reach the server use awaitReply,
 * because those replies come back after work on other threads, and tearDown stops any server a
 * test started.
 */
package app.bridge

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import app.ui.ViewImagesFragment
import app.ui.WebViewFragment
import com.gzsll.jsbridge.WVJBWebView
import com.ps.share.ShareProActivity
import com.rensavo.gybooster.R
import com.rensavo.gybooster.ui.WebViewActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import server.ApiServer
import java.io.File
import java.net.URL

/**
 * The in-app web page and its JavaScript bridge. Robolectric's WebView runs no JavaScript, so each
 * test sends the message that PAGE's script would send to the bridge's Java entry point
 * (WVJBInterface.send) and reads the reply the bridge sends back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    /**
     * PAGE is only loaded, URL-encoded into a data: URL in setUp; the tests repeat each button's
     * handler name and data by hand in their callHandler calls.
     */
    companion object {
        /** The test's own page: each button calls one bridge handler, as the app's web pages do. */
        const val PAGE = """<html><body><script>
function call(name, data) {
  WebViewJavascriptBridge.callHandler(name, data, function (reply) { document.title = JSON.stringify(reply); });
}
</script>
<button onclick="call('get_app_info', {})">app info</button>
<button onclick="call('network_type', {})">network</button>
<button onclick="call('show_message', {style: 'system', title: 'Hi', message: 'Pick one', buttons: ['Later', 'Sure']})">dialog</button>
<button onclick="call('api_bridge_request', {path: '/v1/user/profile', method: 'GET', params: {tab: 'vip'}})">api</button>
<button onclick="call('api_bridge_request', {path: '/v1/feedback', method: 'POST', params: {content: 'slow'}})">feedback</button>
<button onclick="call('pick_image_url', {})">pick image</button>
<button onclick="call('view_images', {index: 1, images: ['https://a.example/1.png', 'https://a.example/2.png']})">images</button>
<button onclick="call('multiple_share', {id: 's1', direct: true, type: 'link', share_platforms: ['WECHAT_FRIENDS'], other_functions: [], thumbnail: 't', url: 'https://a.example/s', title: 'T', description: 'D', source: 'web', source_id: '1'})">share</button>
<a href="https://a.example/file.zip">download</a>
</body></html>"""
    }

    private lateinit var activity: WebViewActivity
    private lateinit var fragment: WebViewFragment
    private lateinit var webView: WVJBWebView
    private lateinit var pageUrl: String
    /**
     * Counter behind the callback ids, so calls within one test get distinct ids and reply can
     * tell which call a response belongs to.
     */
    private var callbackIds = 0
    /**
     * Set only by tests that start an ApiServer and keep it. The unreachable-feedback test stops
     * its server inline and leaves this null.
     */
    private var apiServer: ApiServer? = null

    /**
     * The editor applies clear() before the put whatever the call order, so values left by earlier
     * tests are dropped while the agreement flag is kept, and commit writes them before the
     * activity starts.
     */
    @Before
    fun setUp() {
        // the user agreement is accepted, so requests carry the device id the server checks
        ConfigHolder.prefs().edit().clear().putBoolean("user_agreement_grant", true).commit()
        // the page opens the way the app opens one: WebViewActivity with its "url"
        pageUrl = "data:text/html;charset=utf-8," + Uri.encode(PAGE)
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", pageUrl)
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and its WebView built before idle() runs the work they posted.
        activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle()
        // The cast fails the test if R.id.container holds anything other than the WebViewFragment.
        fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as WebViewFragment
        webView = fragment.binding.webview
        // The fragment must have loaded exactly the data URL passed in the intent, unchanged.
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)
    }

    @After
    fun tearDown() {
        // The safe call covers tests that never started a server.
        apiServer?.stop()
    }

    /**
     * Runs every task queued on the main looper. Replies, dialogs and fragment changes that
     * handlers post to the main thread only take effect after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Sends what the page's callHandler sends and returns its callback id. */
    private fun callHandler(name: String, data: Any): String {
        // Ids count up within a test, e.g. the first call gets cb_0 and the second cb_1.
        val id = "cb_${callbackIds++}"
        // The message carries handler name, payload and callback id as JSON fields; reply later
        // matches the same id against responseId.
        val message = JSONObject().put("handlerName", name).put("data", data).put("callbackId", id)
        // The shadow returns the object registered under INTERFACE_NAME, so the test can call send
        // directly, as the page's script would.
        val bridge = shadowOf(webView).getJavascriptInterface(WVJBWebView.INTERFACE_NAME) as WVJBWebView.Bridge
        bridge.send(message.toString())
        // Handlers that answer on the main thread have replied once this returns; those that work
        // on other threads need awaitReply.
        idle()
        return id
    }

    /** The reply last sent to the page for callback [id], or null when none was sent. */
    private fun reply(id: String): JSONObject? {
        // Only the most recently evaluated script is kept, so a later bridge call overwrites an
        // earlier reply and each test reads its reply before anything else evaluates script.
        val script = shadowOf(webView).lastEvaluatedJavascript ?: return null
        val prefix = "WebViewJavascriptBridge._handleMessageFromJava("
        if (!script.startsWith(prefix)) return null
        // The argument is a JavaScript string literal holding the message JSON. The substring
        // drops the prefix and the closing parenthesis, e.g. _handleMessageFromJava("{...}")
        // leaves "{...}"; wrapping that in brackets lets JSONArray parse the literal and
        // getString(0) unescape it before the inner JSON is parsed.
        val message = JSONObject(JSONArray("[" + script.substring(prefix.length, script.length - 1) + "]").getString(0))
        // A response addressed to another callback id counts as no reply.
        return if (message.getString("responseId") == id) message.getJSONObject("responseData") else null
    }

    /** Waits for work on other threads (requests, uploads) until the page got its reply. */
    private fun awaitReply(id: String): JSONObject {
        // Polls for up to fifteen seconds, draining the main looper and sleeping 20 ms between
        // checks, so replies that worker threads post back get delivered.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            idle()
            reply(id)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no reply for $id")
    }

    private fun clickDialogButton(label: String) {
        // Robolectric keeps the most recently shown AlertDialog; the test assumes the handler
        // under test showed it.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Tries all three standard button slots and takes the visible one whose text matches, so
        // the label is found whichever slot it landed in; first throws NoSuchElementException when
        // no button matches.
        val button = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)
            .map { dialog.getButton(it) }.first { it != null && it.visibility == View.VISIBLE && it.text.toString() == label }
        // performClick runs the dialog's listener, and idle lets any reply it posts reach the
        // WebView.
        button.performClick()
        idle()
    }

    @Test
    fun pageStartInjectsTheBridgeAndTheBridgeTakesItsOwnScheme() {
        // the client the WebView calls
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, pageUrl, null)
        // Only the assignment of the global bridge object is looked for, not the whole injected
        // script.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("window.WebViewJavascriptBridge="))
        // the classic page setup also loads the bridge's own scheme: the page stays, no other app gets it,
        // and the bridge still answers
        client.shouldOverrideUrlLoading(webView, "wvjbscheme://__BRIDGE_LOADED__")
        // The URL last loaded is still the page, so the scheme URL was not loaded in its place.
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)
        // No activity was started for the scheme, so no other app received it.
        assertNull(shadowOf(activity).nextStartedActivity)
        // A handler call after the scheme URL shows the bridge still routes messages; only the
        // key's presence is checked, since its value depends on the shadow network state.
        val id = callHandler("network_type", JSONObject())
        assertNotNull(reply(id)!!.getString("network_type"))
    }

    @Test
    fun appInfoDescribesAppAndDevice() {
        val id = callHandler("get_app_info", JSONObject())
        val info = reply(id)!!.getJSONObject("app_info")
        assertEquals("android", info.getString("SystemType"))
        assertEquals("com.rensavo.gybooster", info.getString("BundleId"))
        val metrics = activity.resources.displayMetrics
        // Resolution is width x height in pixels from the activity's display metrics, e.g.
        // 1080x1920.
        assertEquals("${metrics.widthPixels}x${metrics.heightPixels}", info.getString("Resolution"))
        // ScreenSize must be digits, a dot and exactly two decimals, e.g. 5.47; only the format is
        // checked because the value depends on the shadow display.
        assertTrue(info.getString("ScreenSize").matches(Regex("\\d+\\.\\d\\d")))
    }

    @Test
    fun networkTypeReportsWifi() {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow ConnectivityManager now reports this connected Wi-Fi network as active, which
        // the handler is expected to report as "wifi".
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val id = callHandler("network_type", JSONObject())
        assertEquals("wifi", reply(id)!!.getString("network_type"))
    }

    @Test
    fun messageDialogRepliesWithTappedButtonIndex() {
        // org.json accepts these unquoted keys and single-quoted strings.
        val id = callHandler("show_message", JSONObject("{style:'system',title:'Hi',message:'Pick one',buttons:['Later','Sure']}"))
        clickDialogButton("Sure")
        // index counts from zero in the page's buttons list, so tapping Sure, the second entry,
        // gives 1.
        assertEquals(1, reply(id)!!.getInt("index"))
    }

    @Test
    fun thirdButtonOfAMessageDialogKeepsItsOwnSlot() {
        // Three labels fill all three AlertDialog slots.
        val id = callHandler("show_message", JSONObject("{style:'system',message:'Pick one',buttons:['A','B','C']}"))
        clickDialogButton("C")
        // Tapping C must give 2, so the third button keeps its own index instead of sharing
        // another button's.
        assertEquals(2, reply(id)!!.getInt("index"))
    }

    @Test
    fun toastMessageShowsTextWithoutReply() {
        val id = callHandler("show_message", JSONObject("{style:'toast',message:'Saved'}"))
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        // A toast sends no answer, so reply finds no bridge message for this callback.
        assertEquals(null, reply(id))
    }

    @Test
    fun apiRequestIsPassedToTheServerAndItsReplyReturned() {
        // pointApp() points the app's requests at this server before the handler runs.
        apiServer = ApiServer.start().pointApp()
        val id = callHandler("api_bridge_request", JSONObject("{path:'/v1/user/profile',method:'GET',params:{tab:'vip'}}"))
        // The request runs off the main thread, so the reply has to be waited for.
        val reply = awaitReply(id)
        assertEquals("ok", reply.getString("status"))
        assertEquals("guest", reply.getJSONObject("data").getString("account"))
        // The server's answer holds the params it received, so tab=vip coming back shows the
        // page's params were forwarded.
        assertEquals("vip", reply.getJSONObject("data").getJSONObject("params").getString("tab"))
    }

    @Test
    fun unknownApiPathRepliesWithTheFailureStatus() {
        apiServer = ApiServer.start().pointApp()
        val id = callHandler("api_bridge_request", JSONObject("{path:'/v1/nothing',method:'GET'}"))
        // The server's status text reaches the page unchanged as the reply's status.
        assertEquals("api not available", awaitReply(id).getString("status"))
    }

    @Test
    fun feedbackUploadsTheLogsAndRepliesWithTheServerAnswer() {
        apiServer = ApiServer.start().pointApp()
        // Written before the request, so the upload has this log to send.
        FeedbackLogger.writeLog("node 1 is slow")
        val id = callHandler("api_bridge_request", JSONObject("{path:'/v1/feedback',method:'POST',params:{content:'slow'}}"))
        val reply = awaitReply(id)
        assertEquals("ok", reply.getString("status"))
        // the "json" part and one gzipped log
        assertEquals(2, reply.getJSONObject("data").getInt("parts"))
        // single() requires exactly one recent log file. The space before the text and the line
        // break after it show that writeLog puts something ahead of each message and ends each
        // entry with a newline.
        assertTrue(FeedbackLogger.getRecentLogs().single().readText().contains(" node 1 is slow\n"))
    }

    @Test
    fun feedbackThatCannotReachTheServerRepliesWithAnError() {
        // Starting and then stopping the server leaves the app pointed at a port nothing listens
        // on, so the upload cannot connect.
        ApiServer.start().pointApp().stop()
        val id = callHandler("api_bridge_request", JSONObject("{path:'/v1/feedback',method:'POST',params:{content:'slow'}}"))
        // A failed connection reaches the page as status "error".
        assertEquals("error", awaitReply(id).getString("status"))
    }

    @Test
    fun viewImagesOpensTheViewer() {
        // No reply is read; the handler's effect is the fragment it puts in R.id.container.
        callHandler("view_images", JSONObject("{index:1,images:['https://a.example/1.png','https://a.example/2.png']}"))
        val shown = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(shown is ViewImagesFragment)
        // The image list travels to the fragment as a parcelable argument under "param", and both
        // URLs arrive; the index is not checked.
        assertEquals(2, shown!!.arguments!!.getParcelable<com.rensavo.gybooster.response.ViewImagesParam>("param")!!.images.size)
    }

    @Test
    fun directShareOpensShareSheetAndRepliesResult() {
        // direct:true makes the handler start the share sheet at once, unlike the direct:false
        // case in the next test.
        val id = callHandler("multiple_share", JSONObject(
            "{id:'s1',direct:true,type:'link',share_platforms:['WECHAT_FRIENDS'],other_functions:[],thumbnail:'t'," +
                "url:'https://a.example/s',title:'T',description:'D',source:'web',source_id:'1'}",
        ))
        // The started activity is read from the application's shadow, where the test expects the
        // share sheet to be started.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ShareProActivity::class.java.name, started.component!!.className)
        // the sheet reports its result through the callback it was given
        ShareProActivity.callbacks.last.onShareResult(2, null, "cancelled")
        idle()
        // The code the sheet reported comes through to the page as "code".
        assertEquals(2, reply(id)!!.getInt("code"))
    }

    @Test
    fun shareRequestWaitsForTheShareButton() {
        callHandler("multiple_share", JSONObject(
            "{id:'s1',direct:false,type:'link',share_platforms:['WECHAT_FRIENDS'],other_functions:[],thumbnail:'t'," +
                "url:'https://a.example/s',title:'T',description:'D',source:'web',source_id:'1'}",
        ))
        // With direct:false the share button is shown and no activity is started until it is
        // tapped.
        assertEquals(View.VISIBLE, fragment.binding.share.visibility)
        // peek leaves the queue untouched, so the click below is checked against a clean queue.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        fragment.binding.share.performClick()
        // Tapping the button starts the share sheet for the request stored earlier; no reply is
        // checked here.
        assertEquals(ShareProActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickedImageIsUploadedAndItsUrlReturned() {
        apiServer = ApiServer.start().pointApp()
        // With the permission already granted there is no rationale dialog, so the picker opens at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val image = File(activity.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

        val id = callHandler("pick_image_url", JSONObject())
        // The picker is started for a result from the activity, so it is read from the activity's
        // shadow.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Delivers the picked file's URI as the picker's result, which starts the upload.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))

        // the file server took the upload with its token and keeps the bytes (and UploadThread's closing CRLF) at the URL
        val url = awaitReply(id).getString("url")
        // Expected bytes: the four written, followed by 13 and 10.
        assertEquals(listOf<Byte>(1, 2, 3, 4, 13, 10), URL(url).readBytes().toList())
    }

    @Test
    fun withoutStoragePermissionThePickAsksForItThenOpensThePicker() {
        callHandler("pick_image_url", JSONObject())
        // Without the permission a dialog explains the request first; OK on it leads to the
        // runtime request.
        clickDialogButton(activity.getString(R.string.ok))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // The grant is applied to the shadow before the result callback, so a check of the
        // permission inside that callback finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // After the grant the pick goes on and the picker is started.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun refusedStoragePermissionRepliesAsCancelledPick() {
        val id = callHandler("pick_image_url", JSONObject())
        clickDialogButton(activity.getString(R.string.ok))
        val asked = shadowOf(activity).lastRequestedPermission
        // A denial ends the pick with the same message as a cancelled picker.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(activity.getString(R.string.user_cancel_pick_image), reply(id)!!.getString("msg"))
    }

    @Test
    fun cancelledPickRepliesWithMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val id = callHandler("pick_image_url", JSONObject())
        val picker = shadowOf(activity).nextStartedActivityForResult
        // RESULT_CANCELED with no data is what a user backing out of the picker returns.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(activity.getString(R.string.user_cancel_pick_image), reply(id)!!.getString("msg"))
    }

    @Test
    fun fileDownloadStartsAfterThePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The listener the fragment set on the WebView is called directly with URL, user agent,
        // content disposition, MIME type and a length of 1234.
        shadowOf(webView).downloadListener.onDownloadStart(
            "https://a.example/file.zip", "UA", "attachment; filename=\"file.zip\"", "application/zip", 1234L,
        )
        idle()
        // Even with the permission granted, a confirmation dialog comes first; the download is
        // only enqueued after OK.
        clickDialogButton(activity.getString(R.string.ok))
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(manager).requestCount)
        // The shadow DownloadManager looks requests up by id; the first id in 0..1000 that has a
        // request finds the single one enqueued.
        val request = (0L..1000L).firstNotNullOf { shadowOf(manager).getRequest(it) }
        assertEquals(Uri.parse("https://a.example/file.zip"), shadowOf(request).uri)
        // mimeType is a CharSequence, hence the toString before comparing.
        assertEquals("application/zip", shadowOf(request).mimeType.toString())
        assertEquals(activity.getString(R.string.begin_download_template, "https://a.example/file.zip"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadPermissionRefusedForGoodLeadsToTheAppSettings() {
        // No content disposition and a length of 1; the permission path is the same.
        shadowOf(webView).downloadListener.onDownloadStart("https://a.example/file.zip", "UA", null, "application/zip", 1L)
        idle()
        clickDialogButton(activity.getString(R.string.ok))
        val asked = shadowOf(activity).lastRequestedPermission
        // The test expects this denial to count as refused for good, so EasyPermissions'
        // app-settings holder activity is started for result instead of a download.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, started.component!!.className)
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Nothing was enqueued.
        assertEquals(0, shadowOf(manager).requestCount)
    }

    @Test
    fun closeButtonFinishesThePagesActivity() {
        fragment.binding.close.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backButtonGoesBackInThePageBeforeLeavingIt() {
        // While the page has history, back moves the WebView back once and keeps the activity
        // open.
        shadowOf(webView).setCanGoBack(true)
        fragment.binding.back.performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(!activity.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        fragment.binding.back.performClick()
        // Without history the same button finishes the activity; idle runs any work the click
        // posted before the check.
        idle()
        assertTrue(activity.isFinishing)
    }
}
