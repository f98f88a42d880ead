/*
 * Carries one upload progress pair, current and total, to an UploadListener as a Runnable, so it
 * can be posted to another thread.
 */
package app.bridge;

public final class ProgressRunnable implements Runnable {
    public final UploadListener listener;
    public final long current;
    public final long total;

    @Override
    public final void run() {
        listener.onProgress(current, total);
    }

    public ProgressRunnable(UploadListener listener, long current, long total) {
        this.listener = listener;
        this.current = current;
        this.total = total;
    }
}
