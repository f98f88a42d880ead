/*
 * Answers the page's app-info query with a JSON object whose single key, app_info, holds system,
 * build, device, session, screen and locale details read at call time. The handler keeps no state,
 * so the shared INSTANCE serves every call.
 */
package app.bridge;

import android.os.Build;

import app.device.DeviceInfo;
import com.rensavo.gybooster.utils.DeviceUtilKt;
import com.gzsll.jsbridge.WVJBWebView;

import java.util.Locale;

import org.json.JSONObject;

public final class AppInfoHandler implements WVJBWebView.WVJBHandler {
    public static final AppInfoHandler INSTANCE = new AppInfoHandler();

    @Override
    public final void handler(Object o, WVJBWebView.WVJBResponseCallback callback) {
        try {
            JSONObject object = new JSONObject();
            JSONObject appInfo = new JSONObject();
            appInfo.put("SystemType", "android");
            // SystemVersion is the API level as text, for example "33", not the release name.
            appInfo.put("SystemVersion", String.valueOf(Build.VERSION.SDK_INT));
            appInfo.put("BundleId", "com.rensavo.gybooster");
            appInfo.put("AppVersion", "2.6.1.1228");
            appInfo.put("AppVersionCode", "37");
            appInfo.put("DeviceId", DeviceUtilKt.getAndroidId());
            appInfo.put("Product", Build.PRODUCT);
            appInfo.put("Rom", Build.DISPLAY);
            appInfo.put("Channel", "googleplay");
            appInfo.put("Session", ConfigHolder.getSession());
            // Width comes first, then height, joined by x: a 1080 by 2400 screen gives
            // "1080x2400".
            appInfo.put("Resolution", DeviceInfo.getScreenWidth() + "x" + DeviceInfo.getScreenHeight());
            // Locale.ENGLISH fixes the decimal point, so 6.4 inches becomes "6.40" even where the
            // device locale uses a comma.
            String screenSize = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(DeviceInfo.getScreenInches()));
            appInfo.put("ScreenSize", screenSize);
            appInfo.put("Locale", LocaleUtil.INSTANCE.getAppLocale());
            object.put("app_info", appInfo);
            // Any failure while building the object escapes through sneakyThrow as an undeclared
            // exception, and the page callback is then not answered.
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
