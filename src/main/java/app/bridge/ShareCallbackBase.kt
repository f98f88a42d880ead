package app.bridge

import callback.ShareCallback
import com.gzsll.jsbridge.WVJBWebView
import event.UpgradeDialogBinding
import org.json.JSONObject

/**
 * Answers the page's multiple_share with the share result: {"code": 0 success, 1 failed,
 * 2 cancelled, 3 not installed, "msg": message, "platform": platform}.
 */
open class ShareCallbackBase(val callback: WVJBWebView.WVJBResponseCallback, val source: String) : ShareCallback {
    override fun onShareResult(code: Int, info: UpgradeDialogBinding?, message: String?) {
        callback.onResult(JSONObject().put("code", code).put("msg", message).put("platform", info?.platform))
    }
}
