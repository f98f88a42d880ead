// Stand-in for the QQ open SDK's thumbnail-download callback (obfuscated ib.a_2): status 0 puts
// the downloaded file in the share, then the share goes on either way.
package ib;

import android.app.Activity;
import android.os.Bundle;

public class a_2 {
    public final c_2 share;
    public final Bundle params;
    public final String title;
    public final String summary;
    public final pb.a_2 listener;
    public final Activity activity;

    public a_2(c_2 share, Bundle params, String title, String summary, pb.a_2 listener, Activity activity) {
        this.share = share;
        this.params = params;
        this.title = title;
        this.summary = summary;
        this.listener = listener;
        this.activity = activity;
    }

    public void a(int status, String path) {
        if (status == 0 && path != null) {
            params.putString("imageLocalUrl", path);
        }
        share.c(activity, params, listener);
    }
}
