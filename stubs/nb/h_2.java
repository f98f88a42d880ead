// Stand-in for the QQ open SDK's SystemUtils (obfuscated nb.h_2): installed QQ clients and versions.
package nb;

import android.content.Context;
import android.content.pm.PackageManager;

public final class h_2 {
    public static final String QQ = "com.tencent.mobileqq";

    private h_2() {
    }

    public static boolean g(Context context) {
        return d(context, QQ) != null;
    }

    /** Action of an SDK request code, null for codes the SDK does not start. */
    public static String c(int requestCode) {
        switch (requestCode) {
            case 10103:
            case 10104:
                return "action_share";
            case 11101:
                return "action_login";
            default:
                return null;
        }
    }

    /** versionName of an installed package, or null. */
    public static String d(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Installed QQ compared with version: negative when older or absent. */
    public static int h(Context context, String version) {
        return a(d(context, QQ), version);
    }

    /** Dotted version comparison; a null first version is older than anything. */
    public static int a(String first, String second) {
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
