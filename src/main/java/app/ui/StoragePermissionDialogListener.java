/*
 * On a dialog click, stores the given download details on the WebViewFragment as a DownloadParam,
 * then requests WRITE_EXTERNAL_STORAGE through EasyPermissions. When the permission is already
 * held, or the API level is below 23, it reports an immediate all-granted result to the fragment.
 * Otherwise it shows the rationale dialog or asks the system directly. The request code
 * SequentialIds.ID_FIFTH ties the result back to this request.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.rensavo.gybooster.R;

import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;
import support.SequentialIds;

import java.util.Arrays;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final String message;
    public final String positiveLabel;
    public final String title;
    public final WebViewFragment owner;
    public final String negativeLabel;
    /**
     * Passed through unchanged into DownloadParam.
     */
    public final long timestamp;

    public StoragePermissionDialogListener(WebViewFragment webViewFragment, String title, String message, String positiveLabel, String negativeLabel, long timestamp) {
        this.owner = webViewFragment;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.timestamp = timestamp;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WebViewFragment webViewFragment = this.owner;
        String title = this.title;
        String message = this.message;
        String positiveLabel = this.positiveLabel;
        String negativeLabel = this.negativeLabel;
        long timestamp = this.timestamp;
        int placeholderCode = WebViewFragment.PLACEHOLDER_CODE;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        // Stored first, so it is already set when any result is delivered, including the immediate
        // granted result below.
        webViewFragment.downloadParam = new DownloadParam(title, message, positiveLabel, negativeLabel, timestamp);
        Object[] requested = Arrays.copyOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        SequentialIds sequentialIds = SequentialIds.INSTANCE;
        int requestCode = SequentialIds.ID_FIFTH;
        PermissionHelper<Fragment> helper = PermissionHelper.newInstance(webViewFragment);
        String rationale = helper.getContext().getString(R.string.need_permission_write_external_storage);
        String ok = helper.getContext().getString(R.string.ok);
        String cancel = helper.getContext().getString(R.string.cancel);
        // Each text falls back to a default when its lookup gives null: the library rationale,
        // then the platform OK and Cancel.
        if (rationale == null) {
            rationale = helper.getContext().getString(R.string.rationale_ask);
        }
        if (ok == null) {
            ok = helper.getContext().getString(android.R.string.ok);
        }
        if (cancel == null) {
            cancel = helper.getContext().getString(android.R.string.cancel);
        }
        // Each stage works on its own clone, so no step can change the array another step reads.
        String[] permissions = (String[]) requested.clone();
        Context context = helper.getContext();
        String[] perms = (String[]) permissions.clone();
        boolean hasPermissions = true;
        // Below API 23, permissions are granted at install time, so the check counts as passed and
        // only a warning is logged.
        if (Build.VERSION.SDK_INT < 23) {
            Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
        } else {
            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            }
            for (String perm : perms) {
                // 0 is PackageManager.PERMISSION_GRANTED. The first permission with any other
                // result stops the scan and forces a request.
                if (ContextCompat.checkSelfPermission(context, perm) != 0) {
                    hasPermissions = false;
                    break;
                }
            }
        }
        if (hasPermissions) {
            // Already granted: report every permission as granted to the host.
            Object host = helper.host;
            String[] grantedPerms = (String[]) permissions.clone();
            int[] grantResults = new int[grantedPerms.length];
            for (int index = 0; index < grantedPerms.length; index++) {
                // Every entry is 0, PERMISSION_GRANTED, matching what a granted system request
                // would return.
                grantResults[index] = 0;
            }
            // Delivered synchronously to the fragment, as if the system had answered, with the
            // same request code.
            EasyPermissions.onRequestPermissionsResult(requestCode, grantedPerms, grantResults, host);
            return;
        }
        String[] requestedPerms = (String[]) permissions.clone();
        boolean showRationale = false;
        // One permission needing a rationale is enough to show it for the whole request.
        for (String perm : requestedPerms) {
            if (helper.shouldShowRequestPermissionRationale(perm)) {
                showRationale = true;
                break;
            }
        }
        // If the rationale should be shown for any permission, it is shown first. Otherwise the
        // permissions are requested directly.
        if (showRationale) {
            helper.showRequestPermissionRationale(rationale, ok, cancel, -1, requestCode, requestedPerms);
        } else {
            helper.directRequestPermissions(requestCode, requestedPerms);
        }
    }
}
