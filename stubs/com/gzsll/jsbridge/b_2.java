// Stand-in for the com.gzsll.jsbridge reply callback made per page message that carries a callbackId:
// a(data) sends {responseId, responseData} back to the page, on the main thread.
package com.gzsll.jsbridge;

import android.os.Looper;

public class b_2 implements WVJBWebView.c_2 {
    private final WVJBWebView webView;
    private final String callbackId;

    public b_2(WVJBWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void a(final Object data) {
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
