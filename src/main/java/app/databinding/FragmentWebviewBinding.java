/*
 * Holds the views of fragment_webview, including the WVJBWebView from the jsbridge library. The
 * class has no bind, inflate or getRoot, so a caller must find each view itself and pass it to the
 * public constructor. The fields are final and only keep the references they are given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gzsll.jsbridge.WVJBWebView;

/** View binding of fragment_webview, written by hand as view binding would generate it. */
public final class FragmentWebviewBinding {
    public final RelativeLayout root;
    public final ImageView back;
    public final ImageView close;
    public final ProgressBar progress;
    public final ImageView share;
    public final View statusBar;
    public final TextView title;
    public final WVJBWebView webview;

    /**
     * The constructor does no null or type checks. Each argument is stored exactly as it is
     * passed.
     */
    public FragmentWebviewBinding(RelativeLayout root, ImageView back, ImageView close, ProgressBar progress,
                                  ImageView share, View statusBar, TextView title, WVJBWebView webview) {
        this.root = root;
        this.back = back;
        this.close = close;
        this.progress = progress;
        this.share = share;
        this.statusBar = statusBar;
        this.title = title;
        this.webview = webview;
    }
}
