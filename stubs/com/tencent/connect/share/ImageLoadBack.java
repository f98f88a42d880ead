// Stand-in for the QQ open SDK's thumbnail-download callback: status 0 puts the downloaded file in the share, then the
// share goes on either way.
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

public class ImageLoadBack {
    public final QQShare share;
    public final Bundle params;
    public final String title;
    public final String summary;
    public final IUiListener listener;
    public final Activity activity;

    public ImageLoadBack(QQShare share, Bundle params, String title, String summary, IUiListener listener, Activity activity) {
        this.share = share;
        this.params = params;
        this.title = title;
        this.summary = summary;
        this.listener = listener;
        this.activity = activity;
    }

    public void saved(int status, String path) {
        if (status == 0 && path != null) {
            params.putString("imageLocalUrl", path);
        }
        share.doShareToQQ(activity, params, listener);
    }
}
