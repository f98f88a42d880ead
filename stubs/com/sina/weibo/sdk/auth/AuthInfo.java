// Stand-in for the Weibo SDK's AuthInfo: app key, redirect URL, package.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public final class AuthInfo {
    public final String appKey;
    public final String redirectUrl;
    public final String packageName;

    public AuthInfo(Context context, String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.packageName = context.getPackageName();
    }
}
