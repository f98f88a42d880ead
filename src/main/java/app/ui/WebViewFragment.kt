/*
 * Shows a web page in a bridged WebView inside a fragment, with a top bar for the page title, back
 * and close buttons, and an animated load-progress bar. onCreate reads the fragment arguments and
 * registers the permission launcher, onCreateView inflates and binds the views, and onViewCreated
 * sets up WebView settings, clients, named bridge handlers and the download listener before
 * loading the "url" argument with device-info headers. Link clicks are intercepted: main-site
 * links open in an external browser, and any other link is reloaded in this WebView with headers
 * and a Referer. Image-pick results and storage-permission results arrive later through
 * onActivityResult and the EasyPermissions callbacks, which answer the page through
 * jsBridgeHandler or enqueue a download from downloadParam. Every lifecycle method that reads
 * binding depends on onCreateView having run first.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rensavo.gybooster.R
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.Jumper
import com.rensavo.gybooster.response.SimpleActivityAlert
import com.gzsll.jsbridge.WVJBWebView
import com.gzsll.jsbridge.WVJBWebViewClient
import app.common.AttributionTracker
import app.log.ActivityShowEvent
import app.log.ClickEvent
import app.log.EventLogger
import app.request.FpTokenRequest
import app.bridge.BridgeController
import app.bridge.ChooseImageHandler
import app.bridge.ShowMessageHandler
import app.bridge.ApiHandler
import app.bridge.ViewImagesHandler
import app.bridge.NetworkTypeHandler
import app.bridge.AppInfoHandler
import app.bridge.ShareHandler
import app.bridge.ConfigHolder
import app.bridge.PickedImageUpload
import app.databinding.FragmentWebviewBinding
import app.event.EventBusRegistry
import app.picker.ContentPickCallback
import app.tools.Logger
import app.util.findChildViewById
import app.util.isMainSite
import app.util.openInBrowser
import support.SequentialIds
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class WebViewFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {

    companion object {
        const val PLACEHOLDER_CODE = 0
    }

    /**
     * Set only in onCreateView, and as a lateinit property it throws if read before that, so
     * onPause, onResume and onViewCreated all rely on the view having been created.
     */
    lateinit var binding: FragmentWebviewBinding
    /**
     * Built with this fragment when the fragment is constructed and shared by the bridge handlers;
     * onActivityResult answers the page through its imageCallback.
     */
    val jsBridgeHandler = BridgeController(
        this
    )
    /**
     * Parsed once when the fragment is constructed from the stored alert JSON; it is null when
     * nothing is stored or when parsing gives null, and onPageFinished compares its directUrl with
     * each finished URL.
     */
    val alert: SimpleActivityAlert? = run {
        val text = ConfigHolder.getActivityAlertJson()
        if (text != null) {
            GsonHelper.fromJson(text, SimpleActivityAlert::class.java) as SimpleActivityAlert?
        } else {
            null
        }
    }
    /**
     * Read from the "activity_mode" argument; when true, onCreateAnimation returns no fragment
     * transition.
     */
    @JvmField var hostedInActivity: Boolean = false
    /**
     * Read from the "is_feedback" argument; only feedback pages log a click event in onDestroy.
     */
    var isFeedback: Boolean = false
    /**
     * Read when storage permission is granted, and each of its fields is passed on as nullable, so
     * a download can be attempted even when this is null.
     */
    @JvmField var downloadParam: DownloadParam? = null
    /**
     * Registered in onCreate, and ContentPickCallback receives the grant result.
     */
    @JvmField var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Handles only the SequentialIds.ID_THIRD request: OK with a URI starts an upload, OK without
     * a URI answers with a failure string, and a cancel answers with a cancel string. Any other
     * result code sends nothing, and super is called in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SequentialIds.ID_THIRD) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val uri = data?.data
                    if (uri != null) {
                        // The picked URI is wrapped in a PickedImageUpload, which is wrapped in an
                        // FpTokenRequest and handed to the bridge's fragment to observe.
                        jsBridgeHandler.fragment.observe(FpTokenRequest(PickedImageUpload(jsBridgeHandler, uri)))
                    } else {
                        jsBridgeHandler.replyWithString(R.string.user_pick_image_failed, jsBridgeHandler.imageCallback)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    jsBridgeHandler.replyWithString(R.string.user_cancel_pick_image, jsBridgeHandler.imageCallback)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contract = ActivityResultContracts.RequestPermission()
        val callback = ContentPickCallback(this)
        // AndroidX requires launchers to be registered before the fragment reaches STARTED, so
        // registering here in onCreate meets that rule.
        requestPermissionLauncher = registerForActivityResult(contract, callback)
        // With no arguments, or a missing key, both flags stay false.
        hostedInActivity = arguments?.getBoolean("activity_mode") ?: false
        isFeedback = arguments?.getBoolean("is_feedback") ?: false
    }

    /**
     * When hosted in an activity there is no fragment transition; otherwise the fragment enters
     * from the right and exits to the right.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (hostedInActivity) {
            null
        } else AnimationUtils.loadAnimation(activity, if (enter) R.anim.enter_from_right else R.anim.exit_to_right)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_webview, container, false)
        // missingId always holds the ID of the lookup about to run, so the exception names the
        // first absent view; for example, if close is absent, the chain stops with missingId ==
        // R.id.close. The right and top_bar views are only checked to exist and are not kept in
        // the binding.
        var missingId = R.id.back
        val back = findChildViewById(rootView, R.id.back) as ImageView?
        if (back != null) {
            missingId = R.id.close
            val close = findChildViewById(rootView, R.id.close) as ImageView?
            if (close != null) {
                missingId = R.id.progress
                val progress = findChildViewById(rootView, R.id.progress) as ProgressBar?
                if (progress != null) {
                    missingId = R.id.right
                    if (findChildViewById(rootView, R.id.right) as ImageView? != null) {
                        missingId = R.id.share
                        val share = findChildViewById(rootView, R.id.share) as ImageView?
                        if (share != null) {
                            missingId = R.id.status_bar
                            val statusBar = findChildViewById<View>(rootView, R.id.status_bar)
                            if (statusBar != null) {
                                missingId = R.id.title
                                val title = findChildViewById(rootView, R.id.title) as TextView?
                                if (title != null) {
                                    missingId = R.id.top_bar
                                    if (findChildViewById(rootView, R.id.top_bar) as RelativeLayout? != null) {
                                        missingId = R.id.webview
                                        val webview = findChildViewById(rootView, R.id.webview) as WVJBWebView?
                                        if (webview != null) {
                                            // The layout's root must be a RelativeLayout, or this
                                            // cast throws.
                                            val layout = rootView as RelativeLayout
                                            binding = FragmentWebviewBinding(
                                                layout,
                                                back,
                                                close,
                                                progress,
                                                share,
                                                statusBar,
                                                title,
                                                webview
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // BaseFragment unregisters first; the page then logs its close
        super.onDestroy()
        // The logged click event is only sent for feedback pages.
        if (isFeedback) {
            EventLogger.log(ClickEvent(5))
        }
        EventBusRegistry.unregister(this)
    }

    override fun onPause() {
        // The WebView is paused before the fragment's own pause and resumed after its resume, so
        // it runs only while the fragment is resumed.
        binding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.share.setOnClickListener { }
        // Window insets go to WebViewInsetsListener, which is given this fragment.
        view.setOnApplyWindowInsetsListener(WebViewInsetsListener(this))
        binding.back.setOnClickListener(DialogButtonClickListener(this, 3))
        binding.close.setOnClickListener(MultiClickListener(this, 2))
        val webView = binding.webview
        // JavaScript and DOM storage are needed by the bridge pages. Wide viewport with overview
        // mode makes pages fit the screen width, and compatibility mode lets HTTPS pages load some
        // HTTP subresources.
        webView.settings.apply {
            defaultTextEncodingName = "UTF-8"
            builtInZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            loadWithOverviewMode = true
            useWideViewPort = true
            // Appends an app marker to the WebView's own user agent instead of replacing it, so
            // servers can tell that the page is open inside the app.
            userAgentString = "$userAgentString gybooster/2.6.1.1228"
        }
        // Removes these named JavaScript interfaces so page scripts cannot call them.
        webView.removeJavascriptInterface(
            "searchBoxJavaBridge_"
        )
        webView.removeJavascriptInterface("accessibilityTraversal")
        webView.removeJavascriptInterface("accessibility")
        // When there is saved state, the WebView restores its history from it before the clients
        // are set and before the url argument is loaded.
        if (savedInstanceState != null) webView.restoreState(savedInstanceState)
        webView.webChromeClient = object : WebChromeClient() {

            // Called for new-window requests. It takes the link URL from the hit test and, if some
            // activity can VIEW it, starts that activity and returns true; otherwise it returns
            // false and no window is created.
            override fun onCreateWindow(view: WebView, isUserGesture: Boolean, isDialog: Boolean, resultMsg: Message?): Boolean {
                val result = view.hitTestResult
                val data = result.extra
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
                val packageManager = webView.context.packageManager
                val list = packageManager.queryIntentActivities(intent, 0)
                if (list.isNotEmpty()) {
                    startActivity(intent)
                    return true
                }

                return false
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // Alert messages that parse as Jumper JSON are consumed without a dialog; messages
                // that give null return false, so the WebView shows its default alert.
                val jumper = GsonHelper.fromJson(message, Jumper::class.java) as Jumper? ?: return false
                jumper.isVerified()
                // Confirming releases the page's blocking alert() call, so its script goes on.
                result.confirm()
                return true
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                binding.title.text = title
            }
        }

        val pageWebView = binding.webview
        // The bridge client is bound to the same WebView, and each override calls super so that
        // bridge message handling keeps working.
        webView.webViewClient = object : WVJBWebViewClient(pageWebView) {
            // Holds only the slow animator started in onPageStarted, so a later start or finish
            // can cancel it before animating again.
            private var progressAnimator: ObjectAnimator? = null
            // Cancels the slow animator, runs the bar from its current value to 100 in 200 ms,
            // then fades it out, and sets progress back to 0 only after the fade so the next load
            // starts empty. Close is visible only when there is history to go back to.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.title.text = view.title
                if (progressAnimator?.isRunning == true) {
                    progressAnimator!!.cancel()
                }
                binding.progress.alpha = 1f
                binding.close.visibility = if (view.canGoBack()) View.VISIBLE else View.INVISIBLE
                val fullProgressAnimator = ObjectAnimator.ofInt(binding.progress, "progress", 100)
                fullProgressAnimator.duration = 200
                fullProgressAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.progress.animate()
                            .alpha(0f)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.progress.progress = 0
                                }
                            })
                            .start()
                    }
                })
                fullProgressAnimator.start()
                // url is non-null, so when alert is null the right side is null and the comparison
                // is false; the !! below therefore runs only with an alert present.
                if (url == alert?.directUrl) {
                    EventLogger.log(ActivityShowEvent(alert!!.id))
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, url, bitmap)

                if (progressAnimator?.isRunning == true) {
                    progressAnimator!!.cancel()
                }
                binding.progress.alpha = 1f
                // The bar creeps to 99, never 100, over 5 s with a decelerating curve, so it looks
                // busy for slow pages and reaches full only when onPageFinished runs.
                val fullProgressAnimator = ObjectAnimator.ofInt(binding.progress, "progress", 99)
                fullProgressAnimator.interpolator = DecelerateInterpolator(2f)
                fullProgressAnimator.duration = 5000
                fullProgressAnimator.start()
                progressAnimator = fullProgressAnimator
            }

            // Main-site links open in an external browser while the fragment is attached to an
            // activity. Every other link, and main-site links when there is no activity, is loaded
            // here with device-info headers (the https flag comes from the scheme) plus the
            // current page as Referer. Always returns true so the WebView never loads a link by
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                val activity = this@WebViewFragment.activity
                if (activity != null) {
                    if (isMainSite(uri)) {
                        openInBrowser(activity, uri)
                        return true
                    }
                }
                val loadExtra = AttributionTracker.buildDeviceInfo(uri.scheme == "https")
                view.url?.also { referer ->
                    loadExtra["Referer"] = referer
                }
                view.loadUrl(url, loadExtra)
                Logger.log("打开网页 $uri", null, 6)
                return true
            }

            // The newer overload hands the URL string to the older one and ignores its result, so
            // it also always returns true.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val path = request.url.toString()
                shouldOverrideUrlLoading(view, path)
                return true
            }
        }
        // Back is taken only when this fragment is the current one in R.id.container and the
        // WebView has history to go back to; otherwise it returns false so the activity handles
        // the key.
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                val currentFragment = parentFragmentManager.findFragmentById(R.id.container)
                if (currentFragment == this@WebViewFragment && keyCode == KeyEvent.KEYCODE_BACK && this@WebViewFragment.goBackInWebView()) {
                    return true
                }
                return false
            }
        })
        // Each handler is registered under a name that page scripts use to call it through the
        // bridge, so these names must match the page's JavaScript.
        webView.registerHandler(
            "pick_image_url",
            ChooseImageHandler(
                jsBridgeHandler,
                webView
            )
        )
        webView.registerHandler("show_message", ShowMessageHandler(webView))
        webView.registerHandler("api_bridge_request", ApiHandler(jsBridgeHandler))
        webView.registerHandler("view_images", ViewImagesHandler(jsBridgeHandler))
        webView.registerHandler("network_type", NetworkTypeHandler.INSTANCE)
        webView.registerHandler("get_app_info", AppInfoHandler.INSTANCE)
        webView.registerHandler("multiple_share", ShareHandler(jsBridgeHandler, webView))
        // Downloads started by pages go to WebDownloadListener, which is given this WebView and
        // this fragment.
        webView.setDownloadListener(WebDownloadListener(webView, this))
        // The https flag comes from the URL prefix; with no "url" argument nothing is loaded here.
        arguments?.getString("url")?.also { url ->
            binding.webview.loadUrl(url, AttributionTracker.buildDeviceInfo(url.startsWith("https")))
        }
    }

    /**
     * Only the storage request code starts a download: it builds a DownloadManager request from
     * downloadParam, saves it in the app's external Downloads folder under "download/", enqueues
     * it and shows a toast. Any exception shows the error toast, and a missing context returns
     * before anything is enqueued.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>?) {
        if (requestCode == SequentialIds.REQ_CODE_WRITE_EXTERNAL_STORAGE) {
            val downloadParam = this.downloadParam
            try {
                val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val request = DownloadManager.Request(Uri.parse(downloadParam?.url))
                request.allowScanningByMediaScanner()
                request.setMimeType(downloadParam?.mimeType)
                request.setVisibleInDownloadsUi(true)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                // The name is guessed from the URL, the content disposition and the MIME type; for
                // example, a URL ending in "/report.pdf" with no disposition gives "report.pdf".
                val filename = URLUtil.guessFileName(downloadParam?.url, downloadParam?.contentDisposition, downloadParam?.mimeType)
                val context: Context = context ?: return
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "download/$filename")
                downloadManager.enqueue(request)
                val message = getString(R.string.begin_download_template, downloadParam?.url)
                Logger.showToast(message)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.showToastRes(R.string.download_failed_unknown_error)
            }
        }
    }

    /**
     * Returns true only when the WebView had history and went back; the key listener uses this to
     * decide whether to take back presses.
     */
    fun goBackInWebView(): Boolean {
        return if (binding.webview.canGoBack()) {
            binding.webview.goBack()
            true
        } else {
            false
        }
    }


    /**
     * For the storage request, if any denied permission no longer shows a rationale, the user is
     * sent to the app settings screen; otherwise nothing happens.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == SequentialIds.REQ_CODE_WRITE_EXTERNAL_STORAGE) {
            val permissionHelper = PermissionHelper.newInstance(this)
            var showSettings = false
            // One permission with no rationale is enough, so the loop stops at the first one.
            for (perm in perms) {
                if (!permissionHelper.shouldShowRequestPermissionRationale(perm)) {
                    showSettings = true
                    break
                }
            }
            if (showSettings) {
                val context = context
                val positiveButton = context.getString(R.string.go_to_set)
                val negativeButton = context.getString(R.string.cancel)
                val rationale = context.getString(R.string.download_request_storage_permission_in_setting)
                val title: String? = null
                // Empty texts fall back to the library's default texts
                val rationaleText = if (TextUtils.isEmpty(rationale)) context.getString(R.string.rationale_ask_again) else rationale
                val titleText = if (TextUtils.isEmpty(title)) context.getString(R.string.title_settings_dialog) else title
                val positiveText = if (TextUtils.isEmpty(positiveButton)) context.getString(android.R.string.ok) else positiveButton
                val negativeText = if (TextUtils.isEmpty(negativeButton)) context.getString(android.R.string.cancel) else negativeButton
                val dialog = AppSettingsDialog(this, rationaleText, titleText, positiveText, negativeText, AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
                val intent = Intent(dialog.context, AppSettingsDialogHolderActivity::class.java)
                // The dialog is passed as an extra under this key so
                // AppSettingsDialogHolderActivity can show it.
                intent.putExtra("extra_app_settings", dialog)
                // The host is what the dialog was built with (here this fragment), and the
                // settings screen is started from that host with the dialog's request code.
                val host = dialog.activityOrFragment
                if (host is Activity) {
                    host.startActivityForResult(intent, dialog.requestCode)
                    return
                }
                if (host is Fragment) {
                    host.startActivityForResult(intent, dialog.requestCode)
                    return
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
