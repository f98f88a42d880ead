// Stand-in for the Weibo SDK's AuthInfo (obfuscated xa.a_2): app key, redirect URL, package.
package xa;

import android.content.Context;

public final class a_2 {
    public final String appKey;
    public final String redirectUrl;
    public final String packageName;

    public a_2(Context context, String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.packageName = context.getPackageName();
    }
}
