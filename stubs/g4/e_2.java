// Stand-in for the Facebook SDK's CallbackManagerImpl (obfuscated g4.e_2): result callbacks by
// request code, per instance and static.
package g4;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    public static final Map<Integer, a_2> b = new HashMap<>();
    public final Map<Integer, a_2> a = new HashMap<>();

    public interface a_2 {
        boolean a(int resultCode, Intent data);
    }
}
