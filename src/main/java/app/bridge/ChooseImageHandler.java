/*
 * Starts an image pick for the page. The callback is stored on the controller first, so that any
 * of the later paths (the picker, the permission request or the cancel button) can answer it.
 */
package app.bridge;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.rensavo.gybooster.R;
import com.gzsll.jsbridge.WVJBWebView;

public final class ChooseImageHandler implements WVJBWebView.WVJBHandler {
    public final BridgeController controller;
    public final WVJBWebView webView;

    @Override
    public final void handler(Object o, WVJBWebView.WVJBResponseCallback callback) {
        // This must come before both branches, since the picker and the cancel listener reply
        // through controller.imageCallback. A new call replaces any pick still pending.
        controller.imageCallback = callback;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(controller.fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            controller.openImagePicker();
        } else {
            // Explain why storage access is needed before asking for it
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            String message = controller.fragment.getString(R.string.need_photo_storage);
            builder.P.f = message;
            builder.d(R.string.ok, new RequestStoragePermissionListener(controller));
            builder.b(R.string.cancel, new CancelPickImageListener(controller));
            builder.f();
        }
    }

    public ChooseImageHandler(BridgeController controller, WVJBWebView webView) {
        this.controller = controller;
        this.webView = webView;
    }
}
