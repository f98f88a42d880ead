// Stand-in for the obfuscated name of androidx.core.content.ContextCompat: a = checkSelfPermission, b = getColor,
// a_3.b = startActivity (ContextCompat.Api16Impl).
package h0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** getColor */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** ContextCompat.Api16Impl */
    public static class a_3 {
        /** startActivity */
        public static void b(Context context, Intent intent, Bundle options) {
            ContextCompat.startActivity(context, intent, options);
        }
    }
}
