/*
 * Replies to the page's network-type query with a JSON object holding one key, network_type, read
 * from DeviceInfo at call time. The stateless INSTANCE is shared by all calls.
 */
package app.bridge;

import app.device.DeviceInfo;
import com.gzsll.jsbridge.WVJBWebView;

import org.json.JSONObject;

public final class NetworkTypeHandler implements WVJBWebView.WVJBHandler {
    public static final NetworkTypeHandler INSTANCE = new NetworkTypeHandler();

    @Override
    public final void handler(Object o, WVJBWebView.WVJBResponseCallback callback) {
        try {
            JSONObject object = new JSONObject();
            object.put("network_type", DeviceInfo.getNetworkType());
            // A failure in the lookup or in put escapes unchecked through sneakyThrow, leaving the
            // callback unanswered.
            callback.onResult(object);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
