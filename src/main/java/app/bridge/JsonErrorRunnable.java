package app.bridge;

import org.json.JSONException;

/**
 * Reports an upload reply that was not the expected JSON. Like ErrorRunnable type 0, the code is
 * -1 because there is no HTTP failure to report.
 */
public final class JsonErrorRunnable implements Runnable {
    public final UploadListener listener;
    public final JSONException error;
    public final int type;

    @Override
    public final void run() {
        listener.onFailure(-1, error.getMessage());
    }

    public JsonErrorRunnable(UploadListener listener, JSONException error, int type) {
        this.listener = listener;
        this.error = error;
        this.type = type;
    }
}
