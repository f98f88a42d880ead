// Stand-in for the QQ open SDK's compress handler: passes status and path on.
package com.tencent.connect.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CompressImageHandler extends Handler {
    public final ImageCompressBack callback;

    public CompressImageHandler(Looper looper, ImageCompressBack callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.saved(msg.what, (String) msg.obj);
    }
}
