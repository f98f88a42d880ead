// Stand-in for pub.devrel.easypermissions.helper.PermissionHelper (also reached as yd.e_2): asks the platform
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
    public final T a;

    public PermissionHelper(T host) {
        this.a = host;
    }

    public static PermissionHelper<Fragment> newInstance(Fragment host) {
        return new PermissionHelper<>(host);
    }

    /** getContext */
    public Context b() {
        if (a instanceof Activity) return (Context) a;
        return ((Fragment) a).l();
    }

    /** shouldShowRequestPermissionRationale */
    public boolean d(String perm) {
        if (a instanceof Fragment) return ((Fragment) a).shouldShowRequestPermissionRationale(perm);
        return ((Activity) a).shouldShowRequestPermissionRationale(perm);
    }

    /** Asks the platform; the result comes back to the host's onRequestPermissionsResult. */
    public void directRequestPermissions(int requestCode, String... perms) {
        if (a instanceof Fragment) {
            ((Fragment) a).requestPermissions(perms, requestCode);
        } else {
            ((Activity) a).requestPermissions(perms, requestCode);
        }
    }

    public void showRequestPermissionRationale(String rationale, String positiveButton, String negativeButton,
                                               int theme, final int requestCode, final String... perms) {
        new AlertDialog.Builder(b())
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
                        EasyPermissions.onRequestPermissionsResult(requestCode, perms, results, a);
                    }
                })
                .show();
    }
}
