// Stand-in for the Weibo SDK's share API object: the activity and its share handler.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;

import com.sina.weibo.sdk.share.WbShareHandler;

public final class WeiboApi {
    public final Activity activity;
    public final WbShareHandler shareHandler;

    public WeiboApi(Activity activity) {
        this.activity = activity;
        this.shareHandler = new WbShareHandler();
    }
}
