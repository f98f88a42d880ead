/*
 * Handles share requests from the page, parsed into MultipleShareParam. A direct request shares at
 * once through the controller, using the web view's context. Any other request shows the
 * fragment's share button and binds it to a ShareAction holding the controller, web view, param
 * and callback.
 */
package app.bridge;

import android.content.Context;
import android.view.View;

import app.ui.OpenPageClickListener;
import app.ui.WebViewFragment;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.MultipleShareParam;
import com.gzsll.jsbridge.WVJBWebView;

public final class ShareHandler implements WVJBWebView.WVJBHandler {
    public final BridgeController controller;
    public final WVJBWebView webView;

    @Override
    public final void handler(Object o, WVJBWebView.WVJBResponseCallback callback) {
        MultipleShareParam param = (MultipleShareParam) GsonHelper.fromJson(o.toString(), MultipleShareParam.class);
        // An unparseable payload does nothing, and the callback stays unanswered.
        if (param != null) {
            if (param.getDirect()) {
                Context context = webView.getContext();
                controller.share(context, param, callback);
            } else {
                // Sharing starts only once the user taps the share button
                WebViewFragment fragment = controller.fragment;
                ShareAction shareAction = new ShareAction(controller, webView, param, callback);
                fragment.binding.share.setVisibility(View.VISIBLE);
                // Each call replaces the button's listener, so only the latest request is shared.
                // Nothing here hides the button again.
                fragment.binding.share.setOnClickListener(new OpenPageClickListener(shareAction, 3));
            }
        }
    }

    public ShareHandler(BridgeController controller, WVJBWebView webView) {
        this.controller = controller;
        this.webView = webView;
    }
}
