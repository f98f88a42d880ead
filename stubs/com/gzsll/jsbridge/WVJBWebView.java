// Stand-in for com.gzsll.jsbridge.WVJBWebView (the WebViewJavascriptBridge WebView, not on Maven Central):
// a WebView that carries the page's WebViewJavascriptBridge.callHandler(name, data, cb) calls to the handlers
// registered with registerHandler(name, handler), and their replies back to the page. Transport: a @JavascriptInterface
// "WVJBInterface" (page -> app) and evaluateJavascript (app -> page). The page script is injected on page start/finish.
// The client the WebView holds takes the bridge's own wvjbscheme:// URLs before the app's client sees a URL.
package com.gzsll.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVJBWebView extends WebView {
    /** Handler of one page call: data as sent by the page, callback null when the page wants no reply. */
    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    /** Reply to one page call. */
    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    public static final String INTERFACE_NAME = "WVJBInterface";

    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},uid=0;"
            + "function callHandler(name,data,cb){if(typeof data=='function'){cb=data;data=null;}"
            + "var msg={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;msg.callbackId=id;}"
            + "WVJBInterface.send(JSON.stringify(msg));}"
            + "function registerHandler(name,h){handlers[name]=h;}"
            + "function _handleMessageFromJava(json){var m=JSON.parse(json);var cb=callbacks[m.responseId];"
            + "if(cb){delete callbacks[m.responseId];cb(m.responseData);}}"
            + "window.WebViewJavascriptBridge={registerHandler:registerHandler,callHandler:callHandler,"
            + "_handleMessageFromJava:_handleMessageFromJava};"
            + "var q=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(q){for(var i=0;i<q.length;i++){q[i](window.WebViewJavascriptBridge);}}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private static final String SCHEME = "wvjbscheme://";

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WVJBHandler> handlers = new HashMap<>();

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), INTERFACE_NAME);
        setWebViewClient(new WVJBWebViewClient(this));
    }

    public void registerHandler(String name, WVJBHandler handler) {
        if (name == null || name.length() == 0 || handler == null) return;
        handlers.put(name, handler);
    }

    /** Puts the page-side bridge script into the current page. */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new BridgeClient(client));
    }

    // The classic page setup loads wvjbscheme://__BRIDGE_LOADED__ in an iframe; it never navigates.
    private boolean takeBridgeUrl(String url) {
        if (url == null || !url.startsWith(SCHEME)) return false;
        injectBridge();
        return true;
    }

    /** The client the WebView holds: the bridge's own URLs stop here, everything else goes to the given client. */
    private final class BridgeClient extends WebViewClient {
        private final WebViewClient client;

        BridgeClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return takeBridgeUrl(request.getUrl().toString()) || client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return takeBridgeUrl(url) || client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }
    }

    /** Runs one page message {handlerName, data, callbackId} on the main thread. */
    void dispatch(String message) {
        JSONObject msg;
        try {
            msg = new JSONObject(message);
        } catch (JSONException e) {
            Log.w("WVJBWebView", "bad message: " + message);
            return;
        }
        String name = msg.optString("handlerName", null);
        WVJBHandler handler = name == null ? null : handlers.get(name);
        if (handler == null) {
            Log.w("WVJBWebView", "no handler for: " + name);
            return;
        }
        String callbackId = msg.optString("callbackId", null);
        handler.handler(msg.opt("data"), callbackId != null ? new PageResponseCallback(this, callbackId) : null);
    }

    /** Sends one reply to the page's stored callback. */
    void reply(String callbackId, Object data) {
        String json;
        try {
            json = new JSONObject().put("responseId", callbackId).put("responseData", data == null ? JSONObject.NULL : data).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(json) + ")", null);
    }

    public final class Bridge {
        /** Called by the page script (on the WebView's JavaBridge thread). */
        @JavascriptInterface
        public void send(final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(message);
                }
            });
        }
    }
}
