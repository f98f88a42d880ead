// Stand-in for androidx.fragment.app.FragmentHostCallback (fragment, an AAR on Google's repository only): what a
// fragment is attached to.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FragmentHostCallback {
    final Activity mActivity;
    final Context mContext;
    final Handler mHandler;

    public FragmentHostCallback(Activity activity) {
        this.mActivity = activity;
        this.mContext = activity;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public Activity getActivity() {
        return mActivity;
    }
}
