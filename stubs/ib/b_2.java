// Stand-in for the QQ open SDK's scale-and-compress callback (obfuscated ib.b_2).
package ib;

import android.app.Activity;
import android.os.Bundle;

public final class b_2 extends a_2 {
    public b_2(c_2 share, Bundle params, String title, String summary, pb.a_2 listener, Activity activity) {
        super(share, params, title, summary, listener, activity);
    }
}
