/*
 * Reports a failed upload to an UploadListener, giving the HTTP code and the connection's response
 * message, as a Runnable that can be posted to another thread.
 */
package app.bridge;

import java.net.HttpURLConnection;

public final class ResponseRunnable implements Runnable {
    public final UploadListener listener;
    public final int code;
    public final HttpURLConnection connection;

    @Override
    public final void run() {
        try {
            // getResponseMessage can throw IOException, which sneakyThrow lets escape run()
            // unchecked. The listener is then not told, and the message itself may be null.
            listener.onFailure(code, connection.getResponseMessage());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ResponseRunnable(UploadListener listener, int code, HttpURLConnection connection) {
        this.listener = listener;
        this.code = code;
        this.connection = connection;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
