/*
 * Intercepts WebView downloads with a confirmation dialog whose message names the URL. The
 * R.string.ok button gets a StoragePermissionDialogListener carrying every download argument, and
 * R.string.cancel gets a shared no-op listener.
 */
package app.ui;

import android.view.View;
import android.webkit.DownloadListener;

import androidx.appcompat.app.AlertDialog;

import com.rensavo.gybooster.R;
import com.gzsll.jsbridge.WVJBWebView;

import kotlin.jvm.internal.Intrinsics;

public final class WebDownloadListener implements DownloadListener {
    public final WVJBWebView $webView;
    public final WebViewFragment $fragment;

    public WebDownloadListener(WVJBWebView webView, WebViewFragment webViewFragment) {
        this.$webView = webView;
        this.$fragment = webViewFragment;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        View view = this.$webView;
        WebViewFragment webViewFragment = this.$fragment;
        int i2 = WebViewFragment.PLACEHOLDER_CODE;
        Intrinsics.checkNotNullParameter(view, "$this_apply");
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        AlertDialog.a_2 builder = new AlertDialog.a_2(view.getContext());
        // The template is filled with the download URL, so the message shows which address would
        // be fetched.
        String z2 = webViewFragment.getString(R.string.webview_download_confirm_template, url);
        builder.a.f = z2;
        // The URL, user agent, content disposition, MIME type and length are all handed to the
        // listener paired with R.string.ok.
        builder.d(R.string.ok, new StoragePermissionDialogListener(webViewFragment, url, userAgent, contentDisposition, mimetype, contentLength));
        builder.b(R.string.cancel, NoOpDialogListener.instance);
        builder.f();
    }
}
