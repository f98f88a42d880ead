// Stand-in for the Weibo SDK's globals (WbSdk): init flag, auth info, client check.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    public static final String WEIBO = "com.sina.weibo";
    public static boolean initialized;
    public static AuthInfo authInfo;

    private WbSdk() {
    }

    /** Weibo client installed. */
    public static boolean isWbInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIBO, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
