/*
 * Runnable that calls onReady on a SpeedTest's SelectCallback, reached through the CallbackAdapter
 * cast; nothing happens when the listener is null.
 */
package app.vpn.network;

public final class NotifyReadyTask implements Runnable {
    public final SpeedTest owner;
    public final int state;

    @Override
    public final void run() {
        SpeedTestBase.ResultListener listener = owner.listener;
        if (null != listener) {
            SelectCallback cb = ((CallbackAdapter) listener).listener;
            cb.onReady();
        }
    }

    public NotifyReadyTask(SpeedTest this_run, int state) {
        super();
        this.owner = this_run;
        this.state = state;
    }
}
