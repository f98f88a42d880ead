/*
 * Receives intents from the WeChat SDK and hands them to `eventHandler`. The SDK is handled in
 * `onCreate` for the first intent and in `onNewIntent` for later ones. A show-message request
 * carries JSON in its extension info, and its "uri" is opened either as a deep link or as a web
 * page. Every request or response ends by finishing the activity.
 */
package com.rensavo.gybooster.wxapi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.BaseActivity
import app.util.AppUtils
import app.util.WebNavigator
import app.util.logDebug
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONException
import org.json.JSONObject
import share.action.ShareConstants

class WXEntryActivity : BaseActivity() {

    /**
     * Set in `onCreate`; `onNewIntent` relies on it already being initialized.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(applicationContext, ShareConstants.WECHAT_APP_ID, true)
        api.registerApp(ShareConstants.WECHAT_APP_ID)
        api.handleIntent(intent, eventHandler)
    }

    /**
     * Property initializers run at construction, so the handler exists before `onCreate` passes it
     * to `handleIntent`.
     */
    private val eventHandler: IWXAPIEventHandler = object : IWXAPIEventHandler {
        override fun onReq(baseReq: BaseReq) {
            "IWXAPIEventHandler.onReq".logDebug()
            // 通过微信启动app
            when (baseReq.type) {
                ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                    // The casts expect this request type to carry a `ShowMessageFromWX.Req` whose
                    // media object is a `WXAppExtendObject`.
                    val showReq = baseReq as ShowMessageFromWX.Req
                    val wxMsg: WXMediaMessage = showReq.message
                    val extendObject = wxMsg.mediaObject as WXAppExtendObject
                    try {
                        // 拿到跳转 uri
                        val json = JSONObject(extendObject.extInfo)
                        // `getString` throws `JSONException` when the key is missing, which the
                        // catch below logs without opening anything.
                        val webPage = json.getString("uri")
                        // An empty uri opens nothing, but the activity still finishes.
                        if (webPage.isNotEmpty()) {
                            val uri = Uri.parse(webPage)
                            if (AppUtils.isDeepLink(uri)) {
                                AppUtils.openDeepLink(this@WXEntryActivity, uri)
                            } else {
                                WebNavigator.openUrl(this@WXEntryActivity, webPage)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            // Runs for every request type, including the ones the `when` does not match.
            finish()
        }

        override fun onResp(baseResp: BaseResp) {
            // The response is not inspected, and the activity only closes.
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        api.handleIntent(intent, eventHandler)
    }
}
