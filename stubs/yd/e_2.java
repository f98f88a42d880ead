// Stand-in for pub.devrel.easypermissions.helper.PermissionHelper under its obfuscated name: c = newInstance.
package yd;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.helper.PermissionHelper;

public class e_2 {
    public static PermissionHelper<Fragment> c(Fragment host) {
        return PermissionHelper.newInstance(host);
    }
}
