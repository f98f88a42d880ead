// Stand-in for the Facebook SDK's SharePhoto (obfuscated s4.s_2) and its builder.
package s4;

import android.graphics.Bitmap;

public final class s_2 {
    public final Bitmap bitmap;

    public s_2(b_2 builder) {
        this.bitmap = builder.b;
    }

    public static final class b_2 {
        public Bitmap b;
    }
}
