// Stand-in for com.gzsll.jsbridge.WVJBWebViewClient (obfuscated x9.b_2): the WebViewClient that puts the
// bridge script into each page when it starts and when it finishes loading.
package x9;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gzsll.jsbridge.WVJBWebView;

public class b_2 extends WebViewClient {
    protected final WVJBWebView webView;

    public b_2(WVJBWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.injectBridge();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
