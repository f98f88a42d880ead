// Stand-in for androidx.fragment.app.FragmentHostCallback (fragment, an AAR on Google's repository only): what a
// fragment is attached to. Obfuscated fields: h = the activity, i = its context, j = a main-thread Handler.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FragmentHostCallback {
    public final Activity h;
    public final Context i;
    public final Handler j;

    public FragmentHostCallback(Activity activity) {
        this.h = activity;
        this.i = activity;
        this.j = new Handler(Looper.getMainLooper());
    }

    public Activity getActivity() {
        return h;
    }
}
