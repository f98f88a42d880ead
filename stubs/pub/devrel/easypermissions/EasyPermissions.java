// Stand-in for pub.devrel.easypermissions.EasyPermissions under its real name (the same class as xd.c_2).
package pub.devrel.easypermissions;

public class EasyPermissions extends xd.c_2 {
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        a(requestCode, permissions, grantResults, receivers);
    }
}
