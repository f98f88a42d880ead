// Stand-in for the obfuscated name of androidx.localbroadcastmanager.content.LocalBroadcastManager:
// a = getInstance, b = registerReceiver, d = unregisterReceiver.
package g1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class a_2 extends LocalBroadcastManager {
    public a_2(Context context) {
        super(context);
    }

    /** getInstance */
    public static a_2 a(Context context) {
        return (a_2) LocalBroadcastManager.getInstance(context);
    }

    /** registerReceiver */
    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    /** unregisterReceiver */
    public void d(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }
}
