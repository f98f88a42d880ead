// Stand-in for the Twitter Kit's TwitterConfig (obfuscated rb.n_2).
package rb;

import android.content.Context;

public final class n_2 {
    public final Context context;

    public n_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
