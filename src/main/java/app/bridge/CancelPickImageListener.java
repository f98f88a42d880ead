/*
 * Cancel button of the storage-permission dialog: through the controller, it answers the pending
 * image-pick callback with the user-cancelled string.
 */
package app.bridge;

import android.content.DialogInterface;

import com.rensavo.gybooster.R;

public final class CancelPickImageListener implements DialogInterface.OnClickListener {
    public final BridgeController controller;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        controller.replyWithString(R.string.user_cancel_pick_image, controller.imageCallback);
    }

    public CancelPickImageListener(BridgeController controller) {
        this.controller = controller;
    }
}
