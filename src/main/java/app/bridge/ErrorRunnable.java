/*
 * One Runnable class covers two posted tasks, chosen by type. Type 0 reports an upload IOException
 * to an UploadListener, and any other value passes an integration and a hub to
 * AppLifecycleIntegration.d.
 */
package app.bridge;

import io.sentry.IHub;
import io.sentry.android.core.AppLifecycleIntegration;

import java.io.IOException;

public final class ErrorRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    UploadListener listener = (UploadListener) first;
                    Throwable error = (IOException) this.second;
                    // The failure is reported with code -1 and the exception's own message, which
                    // may be null.
                    listener.onFailure(-1, error.getMessage());
                    return;
                }
            default:
                AppLifecycleIntegration.d((AppLifecycleIntegration) first, (IHub) this.second);
                return;
        }
    }

    /**
     * Arguments come in the order first, second, type, so callers pass the task kind last.
     */
    public ErrorRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
