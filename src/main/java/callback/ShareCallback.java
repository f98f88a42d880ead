package callback;

import event.UpgradeDialogBinding;

/**
 * Result of a share: code 0 success, 1 failed, 2 cancelled by the user, 3 app not installed.
 */
public interface ShareCallback {
    void onShareResult(int code, UpgradeDialogBinding info, String message);
}
