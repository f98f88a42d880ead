// Stand-in for pub.devrel.easypermissions.EasyPermissions (obfuscated xd.c_2): hands a permission result to the
// host's callbacks (nested a_2 = EasyPermissions.PermissionCallbacks: g = onPermissionsGranted, e = onPermissionsDenied).
package xd;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public interface a_2 {
        void g(int requestCode, List<String> perms);

        void e(int requestCode, List<String> perms);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** onRequestPermissionsResult: splits the result and calls each receiver that takes the callbacks. */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == 0) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof a_2) {
                if (!granted.isEmpty()) ((a_2) receiver).g(requestCode, granted);
                if (!denied.isEmpty()) ((a_2) receiver).e(requestCode, denied);
            }
        }
    }
}
