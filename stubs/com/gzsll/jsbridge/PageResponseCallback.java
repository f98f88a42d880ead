// Stand-in for the com.gzsll.jsbridge reply callback made per page message that carries a callbackId:
// onResult(data) sends {responseId, responseData} back to the page, on the main thread.
package com.gzsll.jsbridge;

import android.os.Looper;

public class PageResponseCallback implements WVJBWebView.WVJBResponseCallback {
    private final WVJBWebView webView;
    private final String callbackId;

    public PageResponseCallback(WVJBWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void onResult(final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.reply(callbackId, data);
        } else {
            webView.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.reply(callbackId, data);
                }
            });
        }
    }
}
