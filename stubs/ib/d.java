// Stand-in for the QQ open SDK's compress handler (obfuscated ib.d): passes status and path on.
package ib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class d extends Handler {
    public final b_2 callback;

    public d(Looper looper, b_2 callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.a(msg.what, (String) msg.obj);
    }
}
