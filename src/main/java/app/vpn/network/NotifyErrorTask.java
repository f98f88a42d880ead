/*
 * Runnable that forwards an error from a SpeedTest to its SelectCallback by casting the listener
 * to CallbackAdapter; with no listener set, the error is dropped.
 */
package app.vpn.network;

public final class NotifyErrorTask implements Runnable {
    public final SpeedTest owner;
    public final Throwable error;

    @Override
    public final void run() {
        SpeedTest this_run = owner;
        Throwable error = this.error;
        SpeedTestBase.ResultListener listener = this_run.listener;
        if (null != listener) {
            SelectCallback cb = ((CallbackAdapter) listener).listener;
            cb.onError(error);
        }
    }

    public NotifyErrorTask(SpeedTest speedTest, Throwable error) {
        super();
        this.owner = speedTest;
        this.error = error;
    }
}
