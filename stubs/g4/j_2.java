// Stand-in for the Facebook SDK's FacebookDialogBase (obfuscated g4.j_2): canShow e(), show h().
package g4;

import android.app.Activity;

public abstract class j_2 {
    public final Activity activity;
    /** Request code the dialog's result comes back under. */
    public final int c;

    protected j_2(Activity activity, int requestCode) {
        this.activity = activity;
        this.c = requestCode;
    }

    public abstract boolean e(Object content);

    public abstract void h(Object content);
}
