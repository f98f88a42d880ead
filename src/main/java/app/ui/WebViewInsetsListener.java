/*
 * Applies window insets to WebViewFragment's layout through its binding: the top inset hides or
 * sizes the statusBar view, and the bottom inset becomes the webview's bottom margin. The binding
 * is read again before each use.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import app.databinding.FragmentWebviewBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * The top inset sizes statusBar and the bottom inset becomes the webview's bottom margin.
 * Every read of an unset binding throws UninitializedPropertyAccessException.
 */
public final class WebViewInsetsListener implements View.OnApplyWindowInsetsListener {
    /**
     * The fragment whose binding is adjusted; its binding must be set before insets arrive.
     */
    public final WebViewFragment owner;

    public WebViewInsetsListener(WebViewFragment webViewFragment) {
        this.owner = webViewFragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WebViewFragment webViewFragment = this.owner;
        int placeholderCode = WebViewFragment.PLACEHOLDER_CODE;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        // A zero top inset hides statusBar with GONE (8). Any other value shows it (0) and sets
        // its height, so a 48 px inset gives 48 px.
        if (systemWindowInsetTop == 0) {
            FragmentWebviewBinding fragmentWebviewBinding = webViewFragment.binding;
            if (fragmentWebviewBinding != null) {
                fragmentWebviewBinding.statusBar.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            FragmentWebviewBinding fragmentWebviewBinding2 = webViewFragment.binding;
            if (fragmentWebviewBinding2 != null) {
                fragmentWebviewBinding2.statusBar.setVisibility(0);
                FragmentWebviewBinding fragmentWebviewBinding3 = webViewFragment.binding;
                if (fragmentWebviewBinding3 != null) {
                    View statusBarSpace = fragmentWebviewBinding3.statusBar;
                    ViewGroup.LayoutParams layoutParams = statusBarSpace.getLayoutParams();
                    // Only the height changes; the view keeps its existing width and other params.
                    layoutParams.height = windowInsets.getSystemWindowInsetTop();
                    statusBarSpace.setLayoutParams(layoutParams);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        FragmentWebviewBinding fragmentWebviewBinding4 = webViewFragment.binding;
        if (fragmentWebviewBinding4 != null) {
            View bottomView = fragmentWebviewBinding4.webview;
            ViewGroup.LayoutParams bottomLayoutParams = bottomView.getLayoutParams();
            // Only MarginLayoutParams carry a margin. Other param types are set back unchanged, so
            // the bottom inset is dropped.
            if (bottomLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) bottomLayoutParams).bottomMargin = windowInsets.getSystemWindowInsetBottom();
            }
            // Setting the params again, even when unchanged, requests a new layout pass.
            bottomView.setLayoutParams(bottomLayoutParams);
            // Insets are returned unconsumed, so children of the view also receive them.
            return windowInsets;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
