package app.bridge;

/**
 * Progress and result of one file upload (UploadThread), called on the HandlerHolder's thread.
 */
public interface UploadListener {
    void onProgress(long current, long total);

    void onSuccess(int code, String fileUrl);

    void onFailure(int code, String msg);
}
