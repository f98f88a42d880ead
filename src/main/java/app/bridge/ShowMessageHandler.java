/*
 * Shows a message from the page in one of two styles: "toast" shows only the message text, and
 * "system" builds an alert dialog with an optional title, message and up to three buttons. Any
 * other style, or a payload that does not parse, shows nothing. Only dialog buttons reply to the
 * page, each sending its own index, so a toast, or a dialog closed without a button, gets no
 * answer.
 */
package app.bridge;

import androidx.appcompat.app.AlertDialog;

import app.util.Logger;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.ShowMessageParam;
import com.gzsll.jsbridge.WVJBWebView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowMessageHandler implements WVJBWebView.WVJBHandler {
    public final WVJBWebView webView;

    @Override
    public final void handler(Object o, WVJBWebView.WVJBResponseCallback callback) {
        ShowMessageParam param = (ShowMessageParam) GsonHelper.fromJson(o.toString(), ShowMessageParam.class);
        if (param != null) {
            String style = param.getStyle();
            // areEqual is null-safe, so a missing style falls through both branches.
            if (Intrinsics.areEqual(style, "toast")) {
                String message = param.getMessage();
                // A toast without message text is skipped.
                if (message != null) {
                    Logger.showToast(message);
                }
            } else if (Intrinsics.areEqual(style, "system")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                if (param.getTitle() != null) {
                    String title = param.getTitle();
                    builder.P.d = title;
                }
                if (param.getMessage() != null) {
                    String message = param.getMessage();
                    builder.P.f = message;
                }
                Iterable buttons = param.getButtons();
                if (buttons != null) {
                    // Up to three buttons; each reports its index back to the page
                    int index = 0;
                    // Index 0 goes to c with FirstButtonClickListener, 1 to e with
                    // SecondButtonClickListener and 2 to the neutral button. From the fourth label
                    // on, index keeps counting but nothing is added. For example, with
                    // ["Yes","No","Later","Skip"], "Skip" is dropped.
                    for (Object button : buttons) {
                        // Each element is cast to String, so a non-string label throws
                        // ClassCastException.
                        String label = (String) button;
                        if (index != 0) {
                            if (index != 1) {
                                if (index == 2) {
                                    builder.setNeutralButton(label, new ThirdButtonClickListener(callback, index));
                                }
                            } else {
                                builder.e(label, new SecondButtonClickListener(callback, index));
                            }
                        } else {
                            builder.c(label, new FirstButtonClickListener(callback, index));
                        }
                        index++;
                    }
                }
                // The dialog is built even when no title, message or buttons were given.
                builder.f();
            }
        }
    }

    public ShowMessageHandler(WVJBWebView webView) {
        this.webView = webView;
    }
}
