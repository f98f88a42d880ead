// Stand-in for the QQ open SDK's UIListenerManager (obfuscated hb.c_2): listeners by action.
package hb;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private final Map<String, pb.a_2> listeners = new HashMap<>();

    public static c_2 a() {
        return INSTANCE;
    }

    /** The listener registered for action, taken out. */
    public synchronized pb.a_2 b(String action) {
        return listeners.remove(action);
    }

    public synchronized void put(String action, pb.a_2 listener) {
        listeners.put(action, listener);
    }
}
