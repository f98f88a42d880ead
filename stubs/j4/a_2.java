// Stand-in for the Facebook SDK's CrashShieldHandler (obfuscated j4.a_2): a class that threw once
// is skipped from then on.
package j4;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    private static final Set<Class<?>> crashed = Collections.synchronizedSet(new HashSet<>());

    private a_2() {
    }

    public static boolean b(Class<?> type) {
        return crashed.contains(type);
    }

    public static void a(Throwable throwable, Class<?> type) {
        crashed.add(type);
        Log.w("CrashShield", type.getName(), throwable);
    }
}
