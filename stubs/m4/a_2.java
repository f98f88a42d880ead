// Stand-in for the Weibo SDK's globals (obfuscated m4.a_2): installed flag, auth info, client check.
package m4;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {
    public static final String WEIBO = "com.sina.weibo";
    public static boolean f;
    public static xa.a_2 g;

    private a_2() {
    }

    /** Weibo client installed. */
    public static boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIBO, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
