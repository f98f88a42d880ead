package tracking;

/**
 * Follows the storage permission request made before saving a share picture.
 */
public interface ShareTracker {
    void onRequestStart();

    void onRequestGranted();

    void onRequestFinished();

    void onRequestDenied(int cause);
}
