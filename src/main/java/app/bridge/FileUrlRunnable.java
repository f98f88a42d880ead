/*
 * Carries a finished upload's code and file URL to an UploadListener as a Runnable, so the caller
 * can post the result to whichever thread should receive it.
 */
package app.bridge;

public final class FileUrlRunnable implements Runnable {
    public final UploadListener listener;
    public final int code;
    public final String fileUrl;

    @Override
    public final void run() {
        listener.onSuccess(code, fileUrl);
    }

    public FileUrlRunnable(UploadListener listener, int code, String fileUrl) {
        this.listener = listener;
        this.code = code;
        this.fileUrl = fileUrl;
    }
}
