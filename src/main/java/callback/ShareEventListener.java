package callback;

import event.UpgradeDialogBinding;

/**
 * Told of every tap on a platform or action of the share sheet.
 */
public interface ShareEventListener {
    void onShareEvent(UpgradeDialogBinding info);
}
