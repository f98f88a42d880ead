/*
 * Handles the outcome of a share. It shows any message as a long toast, then logs a ShareEvent
 * holding the platform's event code, "boost", the extra data, the share id, and "success" for code
 * 0 or "fail" for any other code.
 */
package app.bridge;

import android.widget.Toast;

import callback.ShareCallback;
import event.UpgradeDialogBinding;
import app.log.BaseLog;
import app.log.ShareEvent;
import app.log.StringFormatter;
import app.types.EventType;

public final class ResultReporter implements ShareCallback {
    public static final ResultReporter INSTANCE = new ResultReporter();

    @Override
    public final void onShareResult(int code, UpgradeDialogBinding info, String message) {
        // A toast appears only for a non-empty message.
        if (message != null && message.length() != 0) {
            Toast.makeText(AppContext.get(), message, Toast.LENGTH_LONG).show();
        }
        int type;
        String result;
        // If the platform cannot be parsed or mapped, an IllegalArgumentException skips the log
        // entry, but the toast has already been shown.
        try {
            String item = info.platform;
            type = EventType.code(StringFormatter.parse(item));
            result = code == 0 ? "success" : "fail";
        } catch (IllegalArgumentException e) {
            // Unknown item type: nothing to report
            return;
        }
        BaseLog.log(new ShareEvent(type, "boost", info.extraData, info.shareId, result));
    }
}
