// Stand-in for the Weibo SDK's WeiboAppManager: the installed client's WbAppInfo.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class WeiboAppManager {
    private WeiboAppManager() {
    }

    /** Null when no Weibo client is installed. */
    public static WbAppInfo getWbAppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(WbSdk.WEIBO, 0);
            WbAppInfo appInfo = new WbAppInfo();
            appInfo.packageName = info.packageName;
            appInfo.supportVersion = info.versionCode;
            return appInfo;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static final class WbAppInfo {
        public String packageName;
        public int supportVersion;
    }
}
