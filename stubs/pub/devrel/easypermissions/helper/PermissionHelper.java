// Stand-in for pub.devrel.easypermissions.helper.PermissionHelper: asks the platform
// (through the host Fragment or Activity) for permissions and shows the rationale with a platform dialog.
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionHelper<T> {
    /** the host (a Fragment or an Activity) */
    public final T host;

    public PermissionHelper(T host) {
        this.host = host;
    }

    public static PermissionHelper<Fragment> newInstance(Fragment host) {
        return new PermissionHelper<>(host);
    }

    public Context getContext() {
        if (host instanceof Activity) return (Context) host;
        return ((Fragment) host).getContext();
    }

    public boolean shouldShowRequestPermissionRationale(String perm) {
        if (host instanceof Fragment) return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        return ((Activity) host).shouldShowRequestPermissionRationale(perm);
    }

    /** Asks the platform; the result comes back to the host's onRequestPermissionsResult. */
    public void directRequestPermissions(int requestCode, String... perms) {
        // The library asks through ActivityCompat for an Activity host; this stub calls
        // Activity.requestPermissions directly.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ((Activity) host).requestPermissions(perms, requestCode);
        }
    }

    /**
     * The theme argument is ignored here: the dialog takes the context's default theme, where the
     * library applies the theme to its rationale dialog.
     */
    public void showRequestPermissionRationale(String rationale, String positiveButton, String negativeButton,
                                               int theme, final int requestCode, final String... perms) {
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        directRequestPermissions(requestCode, perms);
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int[] results = new int[perms.length];
                        Arrays.fill(results, -1);
                        EasyPermissions.onRequestPermissionsResult(requestCode, perms, results, host);
                    }
                })
                .show();
    }
}
