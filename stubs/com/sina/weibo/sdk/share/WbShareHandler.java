// Stand-in for the Weibo SDK's WbShareHandler: hands the message to the Weibo client with an ACTION_SEND started for
// result 10001.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public final class WbShareHandler {
    /** Time of the last share, in milliseconds. */
    public long lastShareTime;

    public static void startClientShare(Activity activity, WeiboMultiMessage message) {
        Bundle bundle = new Bundle();
        message.writeToBundle(bundle);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WbSdk.WEIBO);
        intent.setType("text/plain");
        StringBuilder text = new StringBuilder();
        if (message.textObject != null && message.textObject.text != null) {
            text.append(message.textObject.text);
        }
        if (message.mediaObject != null && message.mediaObject.actionUrl != null) {
            text.append(text.length() > 0 ? " " : "").append(message.mediaObject.actionUrl);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 10001);
    }
}
