/*
 * Connects a web page's bridge calls to native actions: it answers a page callback with a
 * localized string, opens the system image picker from the hosting fragment, and starts a share
 * screen. For sharing, a share parameter without an image goes to ShareProActivity and one with an
 * image goes to ImageShareLauncher, and in both cases the page's callback is wrapped together with
 * the fragment's "source" argument.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import app.ui.WebViewFragment
import com.rensavo.gybooster.response.MultipleShareParam
import com.gzsll.jsbridge.WVJBWebView
import com.ps.share.ShareProActivity
import org.json.JSONObject

class BridgeController(@JvmField val fragment: WebViewFragment) {
    /**
     * Only stored here. The picker result itself goes to the fragment's onActivityResult under
     * request code IntentRequest.IMAGE.
     */
    @JvmField var imageCallback: WVJBWebView.WVJBResponseCallback? = null

    fun replyWithString(id: Int, replyTo: WVJBWebView.WVJBResponseCallback?) {
        val json = JSONObject().apply {
            put("msg", appContext.getString(id))
        }
        replyTo?.onResult(json)
    }

    fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        fragment.startActivityForResult(intent, IntentRequest.IMAGE)
    }

    fun share(context: Context, param: MultipleShareParam, callback: WVJBWebView.WVJBResponseCallback) {
        // Without a "source" argument, nothing is started and the page's callback is never
        // answered.
        val source = fragment.arguments?.getString("source") ?: return
        val realCallback = ShareCallback(callback, source)
        if (param.image == null) {
            ShareProActivity.startShare(
                context,
                param.toShareProContent(),
                null,
                realCallback,
                EmptyCallback.INSTANCE,
                null,
            )
        } else {
            ImageShareLauncher.start(
                context,
                null,
                param.toShareProContent(),
                param.toSimpleImageContent(),
                realCallback,
                EmptyCallback.INSTANCE,
            )
        }
    }

    class ShareCallback(callback: WVJBWebView.WVJBResponseCallback, source: String) : ShareCallbackBase(callback, source)
}
