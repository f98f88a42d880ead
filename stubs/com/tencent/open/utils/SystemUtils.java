// Stand-in for the QQ open SDK's SystemUtils: installed QQ clients and versions.
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class SystemUtils {
    public static final String QQ = "com.tencent.mobileqq";

    private SystemUtils() {
    }

    public static boolean isQQInstalled(Context context) {
        return getAppVersionName(context, QQ) != null;
    }

    /** Action of an SDK request code, null for codes the SDK does not start. */
    public static String getActionFromRequestcode(int requestCode) {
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
    public static String getAppVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Installed QQ compared with version: negative when older or absent. */
    public static int compareQQVersion(Context context, String version) {
        return compareVersion(getAppVersionName(context, QQ), version);
    }

    /** Dotted version comparison; a null first version is older than anything. */
    public static int compareVersion(String first, String second) {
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
