package app.bridge

import app.request.ResponseCallback
import com.android.volley.VolleyError
import com.gzsll.jsbridge.WVJBWebView
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import org.json.JSONObject

/**
 * Answers the page's api_bridge_request: the server's JSON (status, message, data) on success,
 * {status, message} on a failed status, {status: "error", message} when the request itself failed.
 */
class ApiResultCallback(val callback: WVJBWebView.WVJBResponseCallback) : ResponseCallback() {
    override fun onSuccess(response: BaseResponse) {
        callback.onResult(JSONObject(GsonHelper.toJson(response)))
    }

    override fun onFailure(response: FailureResponse) {
        callback.onResult(JSONObject().put("status", response.status).put("message", response.message))
    }

    override fun onRequestError(error: VolleyError) {
        callback.onResult(JSONObject().put("status", "error").put("message", error.message ?: error.toString()))
    }
}
