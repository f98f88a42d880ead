/*
 * Wraps a SelectCallback as a speed-test ResultListener; the notify tasks cast back to reach it.
 */
package app.vpn.network;

/**
 * 测速回调适配器
 */
public final class CallbackAdapter implements SpeedTestBase.ResultListener {
    public final SelectCallback listener;

    public CallbackAdapter(SelectCallback callback) {
        listener = callback;
    }
}
