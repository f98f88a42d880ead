// Stand-in for the QQ open SDK's scale-and-compress callback.
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

public final class ImageCompressBack extends ImageLoadBack {
    public ImageCompressBack(QQShare share, Bundle params, String title, String summary, IUiListener listener, Activity activity) {
        super(share, params, title, summary, listener, activity);
    }
}
