/*
 * Takes API calls from the web page, parses each payload into an ApiBridgeParam and routes it one
 * of two ways. A POST to /v1/feedback goes to the FeedbackLogger handler as a message with what 1,
 * carrying the params text and the page callback. Any other method or path is wrapped in a
 * BridgeRequest and posted through EventBusRegistry along with the controller's fragment.
 */
package app.bridge;

import android.os.Handler;

import app.event.EventBusRegistry;
import app.request.BridgeRequest;
import app.ui.WebViewFragment;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.ApiBridgeParam;
import com.gzsll.jsbridge.WVJBWebView;

import kotlin.jvm.internal.Intrinsics;

public final class ApiHandler implements WVJBWebView.WVJBHandler {
    /**
     * Supplies the fragment that non-feedback requests are posted with.
     */
    public final BridgeController controller;

    @Override
    public final void handler(Object o, WVJBWebView.WVJBResponseCallback callback) {
        ApiBridgeParam param = (ApiBridgeParam) GsonHelper.fromJson(o.toString(), ApiBridgeParam.class);
        // If parsing yields null, nothing is sent and the page callback is never answered.
        if (param != null) {
            // Feedback posts are queued locally; every other call goes through the request pipeline
            if (Intrinsics.areEqual(param.getMethod(), "POST") && Intrinsics.areEqual(param.getPath(), "/v1/feedback")) {
                // String.valueOf turns a null params object into the text "null" instead of
                // failing.
                String params = String.valueOf(param.getParams());
                Handler handler = FeedbackLogger.INSTANCE.getHandler();
                handler.sendMessage(handler.obtainMessage(1, new FeedbackLogger.Upload(params, callback)));
            } else {
                WebViewFragment fragment = controller.fragment;
                // The page callback travels inside the request, wrapped in an ApiResultCallback.
                BridgeRequest request = new BridgeRequest(param, new ApiResultCallback(callback));
                EventBusRegistry.post(request, fragment);
            }
        }
    }

    public ApiHandler(BridgeController controller) {
        this.controller = controller;
    }
}
