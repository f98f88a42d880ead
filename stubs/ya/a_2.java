// Stand-in for the Weibo SDK's WbAppInfo lookup (obfuscated ya.a_2): the installed client's version.
package ya;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class a_2 {
    private a_2() {
    }

    /** Null when no Weibo client is installed. */
    public static a_3 a(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(m4.a_2.WEIBO, 0);
            a_3 appInfo = new a_3();
            appInfo.a = info.packageName;
            appInfo.b = info.versionCode;
            return appInfo;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static final class a_3 {
        public String a;
        /** supportVersion. */
        public int b;
    }
}
