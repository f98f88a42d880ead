// Stand-in for the QQ open SDK's UIListenerManager: listeners by action.
package com.tencent.connect.common;

import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;

public final class UIListenerManager {
    private static final UIListenerManager INSTANCE = new UIListenerManager();
    private final Map<String, IUiListener> listeners = new HashMap<>();

    public static UIListenerManager getInstance() {
        return INSTANCE;
    }

    /** The listener registered for action, taken out. */
    public synchronized IUiListener getListnerWithAction(String action) {
        return listeners.remove(action);
    }

    public synchronized void setListnerWithAction(String action, IUiListener listener) {
        listeners.put(action, listener);
    }
}
