/*
 * Runnable that carries one of two deferred jobs, fixed by which constructor built it. Mode 0
 * saves an acceleration type and the current acc mode to ConfigHolder, then asks the host
 * MainFragment for VPN permission. Mode 1 parses a server response string as JSON and hands it to
 * an upload's callback.
 */
package app.ui;

import app.bridge.ConfigHolder;
import app.bridge.FeedbackLogger;
import app.vpn.network.AccState;
import com.rensavo.gybooster.response.Config;
import com.rensavo.gybooster.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredAction implements Runnable {
    public final Object target;
    public final String payload;
    public final int mode;

    /**
     * Sets mode 0. The fragment must be a MainFragment or run throws ClassCastException.
     */
    public DeferredAction(String str, androidx.fragment.app.Fragment fragment) {
        this.mode = 0;
        this.payload = str;
        this.target = fragment;
    }

    /**
     * Sets mode 1; payload is the raw response text to be parsed.
     */
    public DeferredAction(FeedbackLogger.Upload upload, String str) {
        this.mode = 1;
        this.target = upload;
        this.payload = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String accType = this.payload;
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
                int defaultFlag = AccModeDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(accType, "$accType");
                ConfigHolder.setAccType(accType);
                AccState accState = AccState.INSTANCE;
                Config.AccMode accMode = AccState.accMode;
                // When AccState has no acc mode yet, null is stored as the mode.
                String mode = accMode != null ? accMode.getMode() : null;
                ConfigHolder.setAccMode(mode);
                ((MainFragment) fragment).requestVpnPermission();
                return;
            default:
                FeedbackLogger.Upload upload = (FeedbackLogger.Upload) this.target;
                String response = this.payload;
                FeedbackLogger feedbackLogger = FeedbackLogger.INSTANCE;
                Intrinsics.checkNotNullParameter(upload, "$upload");
                Intrinsics.checkNotNullParameter(response, "$response");
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    // Malformed text surfaces from run as the original JSONException, and the
                    // callback is never invoked.
                    throw DeferredAction.<RuntimeException>sneakyThrow(e);
                }
                upload.getCallback().onResult(json);
                return;
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
