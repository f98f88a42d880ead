// Stand-in for the Weibo SDK's share handler (obfuscated e2.h_2): the activity and its sender.
package e2;

import android.app.Activity;

public final class h_2 {
    public final Object a;
    public final Object c;

    public h_2(Activity activity) {
        this.a = activity;
        this.c = new ab.f_2();
    }
}
