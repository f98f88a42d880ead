// Stand-in for Room's DatabaseConfiguration under its obfuscated name: b = context, c = database name.
package j1;

import android.content.Context;

public class j_2 {
    public final Context b;
    public final String c;

    public j_2(Context context, String name) {
        this.b = context;
        this.c = name;
    }
}
