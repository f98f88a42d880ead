/*
 * OK button of the storage-permission explanation dialog. It launches the fragment's permission
 * launcher for WRITE_EXTERNAL_STORAGE; the outcome arrives through that launcher's registered
 * result callback, not here.
 */
package app.bridge;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;

public final class RequestStoragePermissionListener implements DialogInterface.OnClickListener {
    public final BridgeController controller;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityResultLauncher<String> requestPermissionLauncher = controller.fragment.requestPermissionLauncher;
        requestPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public RequestStoragePermissionListener(BridgeController controller) {
        this.controller = controller;
    }
}
