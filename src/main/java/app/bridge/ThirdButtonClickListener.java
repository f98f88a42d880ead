/*
 * Tap handler for a bridge dialog button. On click it builds {"index": n} from the index given at
 * construction and passes it to the page callback.
 */
package app.bridge;

import android.content.DialogInterface;

import com.gzsll.jsbridge.WVJBWebView;

import org.json.JSONObject;

public final class ThirdButtonClickListener implements DialogInterface.OnClickListener {
    public final WVJBWebView.WVJBResponseCallback callback;
    public final int index;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            JSONObject object = new JSONObject();
            // The stored index, not the which argument, tells the page which button was tapped;
            // which holds negative constants for standard buttons.
            object.put("index", index);
            // Any JSON failure is rethrown undeclared by sneakyThrow.
            callback.onResult(object);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ThirdButtonClickListener(WVJBWebView.WVJBResponseCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
