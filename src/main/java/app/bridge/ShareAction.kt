/*
 * Captures a share request as a no-argument function to run later, forwarding to
 * BridgeController.share with the web view's context.
 */
package app.bridge

import com.rensavo.gybooster.response.MultipleShareParam
import com.gzsll.jsbridge.WVJBWebView

class ShareAction(
    val shareController: BridgeController,
    val webView: WVJBWebView,
    val shareParam: MultipleShareParam,
    val callback: WVJBWebView.WVJBResponseCallback,
) : () -> Unit {
    override fun invoke() {
        shareController.share(webView.context, shareParam, callback)
    }
}
