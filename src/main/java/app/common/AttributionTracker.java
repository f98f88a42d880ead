/*
 * Gathers app and device details into a key-value map for reporting, offers URL encoding, decoding
 * and query-parsing helpers and build-type checks, and receives install-attribution callbacks. The
 * callbacks and the map share state only through the preferences reached from ConfigHolder.
 * onConversionDataSuccess stores media_source there, and buildDeviceInfo reads it back as
 * MediaSource. Until a value has been stored, MediaSource reports "unknown". The build-type checks
 * and buildDeviceInfo throw if the AppConfig fields they read were never set.
 */
package app.common;

import app.config.AppConfig;

import app.graph.Vertex;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import app.device.DeviceInfo;

import com.appsflyer.AppsFlyerConversionListener;
import com.rensavo.gybooster.utils.DeviceUtilKt;
import com.rensavo.gybooster.utils.NativeUtilKt;

import app.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import kotlin.collections.MapsKt;

import app.bridge.LocaleUtil;
import app.bridge.ConfigHolder;

import kotlin.jvm.internal.Intrinsics;

import app.images.DrawableWrapper;

import app.diagnostics.LogPrinter;

import kotlin.Pair;

public class AttributionTracker implements AppsFlyerConversionListener {

    /**
     * Fills a fixed 25-slot array of pairs in order, then drops the null slots and turns the rest
     * into a mutable map. With includeIdentity false, DeviceId and Session are left null, so the
     * map has 23 entries instead of 25. It throws through Intrinsics when APPLICATION_ID,
     * VERSION_NAME or CHANNEL is unset.
     */
    public static final Map<String, String> buildDeviceInfo(boolean includeIdentity) {
        Pair[] pairs = new Pair[25];
        String applicationId = AppConfig.APPLICATION_ID;
        if (applicationId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("APPLICATION_ID");
            throw null;
        }
        // SystemType is "android" only when the application id equals this one fixed id; any other
        // id reports "android_tv".
        String systemType = Intrinsics.areEqual(applicationId, "com.rensavo.gybooster") ? "android" : "android_tv";
        pairs[0] = new Pair<>("SystemType", systemType);
        pairs[1] = new Pair<>("SystemVersion", String.valueOf(Build.VERSION.SDK_INT));
        String bundleId = AppConfig.APPLICATION_ID;
        if (bundleId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("APPLICATION_ID");
            throw null;
        }
        pairs[2] = new Pair<>("BundleId", bundleId);
        String versionName = AppConfig.VERSION_NAME;
        if (versionName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("VERSION_NAME");
            throw null;
        }
        pairs[3] = new Pair<>("AppVersion", versionName);
        pairs[4] = new Pair<>("AppVersionCode", String.valueOf(AppConfig.VERSION_CODE));
        pairs[5] = new Pair<>("Resolution", DeviceInfo.getScreenWidth() + "x" + DeviceInfo.getScreenHeight());
        // Uses the English locale so the decimal separator is always a dot; a 5.5-inch screen
        // becomes "5.50".
        String screenSize = String.format(Locale.ENGLISH, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(DeviceInfo.getScreenInches())}, 1));
        Intrinsics.checkNotNullExpressionValue(screenSize, "format(locale, format, *args)");
        pairs[6] = new Pair<>("ScreenSize", screenSize);
        pairs[7] = new Pair<>("Brand", Build.BRAND);
        pairs[8] = new Pair<>("Manufacturer", Build.MANUFACTURER);
        pairs[9] = new Pair<>("Model", Build.MODEL);
        pairs[10] = new Pair<>("Product", Build.PRODUCT);
        pairs[11] = new Pair<>("Rom", Build.DISPLAY);
        pairs[12] = new Pair<>("Locale", LocaleUtil.getAppLocale());
        pairs[13] = new Pair<>("Root", NativeUtilKt.checkDeviceRoot() ? "1" : "0");
        pairs[14] = new Pair<>("SystemDebug", !NativeUtilKt.checkBuildTags() ? "0" : "1");
        // Only the first entry of the supported ABI list is reported.
        pairs[15] = new Pair<>("Abi", Build.SUPPORTED_ABIS[0]);
        // DeviceIDFA is always sent as an empty string.
        pairs[16] = new Pair<>("DeviceIDFA", "");
        // The value here is written by onConversionDataSuccess.
        String mediaSource = ConfigHolder.preferences().getString("media_source", "unknown");
        Intrinsics.checkNotNull(mediaSource);
        pairs[17] = new Pair<>("MediaSource", mediaSource);
        String channel = AppConfig.CHANNEL;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("CHANNEL");
            throw null;
        }
        pairs[18] = new Pair<>("Channel", channel);
        pairs[19] = new Pair<>("Imei", DeviceUtilKt.getImei());
        String oaid = ConfigHolder.preferences().getString("oaid", "");
        Intrinsics.checkNotNull(oaid);
        pairs[20] = new Pair<>("Oaid", oaid);
        pairs[21] = includeIdentity ? new Pair<>("DeviceId", DeviceUtilKt.getAndroidId()) : null;
        pairs[22] = includeIdentity ? new Pair<>("Session", ConfigHolder.getSession()) : null;
        String accType = ConfigHolder.getAccType();
        // A missing AccType falls back to "av", and a missing acc_mode_for_log preference falls
        // back to "default".
        pairs[23] = new Pair<>("AccType", accType == null ? "av" : accType);
        String accMode = ConfigHolder.preferences().getString("acc_mode_for_log", null);
        pairs[24] = new Pair<>("AccMode", accMode == null ? "default" : accMode);
        // Identity entries are left out when not requested
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            Pair pair = pairs[i];
            if (pair != null) {
                list.add(pair);
            }
        }
        return MapsKt.toMutableMap(MapsKt.toMap(list));
    }

    /**
     * Null input gives an empty string, and "+" decodes to a space. The checked encoding exception
     * is rethrown as a RuntimeException, so callers need no catch.
     */
    public static String decodeValue(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Rewrites URLEncoder's form encoding into plain percent encoding: '*' becomes %2A, '+' (an
     * encoded space) becomes %20, and %7E goes back to '~'. Example: "a b*~" first encodes to
     * "a+b*%7E" and ends as "a%20b%2A~". Null gives an empty string.
     */
    public static String encodeQueryValue(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String encodeValue = encodeValue(str);
        int length = encodeValue.length();
        for (int i = 0; i < length; i++) {
            char charAt = encodeValue.charAt(i);
            if (charAt == '*') {
                builder.append("%2A");
            } else if (charAt == '+') {
                builder.append("%20");
            } else if (charAt == '%' && i + 2 < length && encodeValue.charAt(i + 1) == '7' && encodeValue.charAt(i + 2) == 'E') {
                builder.append('~');
                i += 2;
            } else {
                builder.append(charAt);
            }
        }
        return builder.toString();
    }

    public static String encodeValue(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * True for every build type other than "release" and "preRelease". isRelease returns the
     * exact opposite.
     */
    public static final boolean isTestBuild() {
        String buildType = AppConfig.BUILD_TYPE;
        if (buildType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("BUILD_TYPE");
            throw null;
        }
        if (!Intrinsics.areEqual(buildType, "release")) {
            String currentBuildType = AppConfig.BUILD_TYPE;
            if (currentBuildType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("BUILD_TYPE");
                throw null;
            }
            if (!Intrinsics.areEqual(currentBuildType, "preRelease")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only "release" and "preRelease" return true. Any other build type falls through both checks
     * and returns false.
     */
    public static final boolean isRelease() {
        String buildType = AppConfig.BUILD_TYPE;
        if (buildType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("BUILD_TYPE");
            throw null;
        }
        if (!Intrinsics.areEqual(buildType, "release")) {
            String currentBuildType = AppConfig.BUILD_TYPE;
            if (currentBuildType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("BUILD_TYPE");
                throw null;
            }
            if (!Intrinsics.areEqual(currentBuildType, "preRelease")) {
                return false;
            }
        }
        return true;
    }

    public static final void logThrowable(LogPrinter printer, String tag, Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // The message is printed only when the printer's level is 6 or lower.
        if (printer.getLevel() <= 6) {
            printer.log();
        }
    }

    /**
     * Splits on '&' and then on the first '=' only, so "a=b=c" yields key "a" with value "b=c". A
     * part with no '=' becomes a key with an empty value. Empty parts, as from "&&" or an empty
     * string, are skipped. The TreeMap sorts the keys, and a repeated key keeps its last value.
     * When decode is true, keys and values are both URL-decoded. Null input gives an empty map.
     */
    public static TreeMap parseQuery(String str, boolean decode) {
        TreeMap treeMap = new TreeMap();
        if (str == null) {
            return treeMap;
        }
        for (String part : str.split("&")) {
            String[] keyValue = part.split("=", 2);
            if (keyValue.length == 2) {
                if (decode) {
                    treeMap.put(decodeValue(keyValue[0]), decodeValue(keyValue[1]));
                } else {
                    treeMap.put(keyValue[0], keyValue[1]);
                }
            } else if (!TextUtils.isEmpty(keyValue[0])) {
                if (decode) {
                    treeMap.put(decodeValue(keyValue[0]), "");
                } else {
                    treeMap.put(keyValue[0], "");
                }
            }
        }
        return treeMap;
    }

    /**
     * Returns a bitmap only when the wrapped drawable is a BitmapDrawable; any other drawable
     * type, or none, gives null.
     */
    public static final Bitmap toBitmap(DrawableWrapper drawableWrapper) {
        Drawable drawable = drawableWrapper.getDrawable();
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        if (bitmapDrawable != null) {
            return bitmapDrawable.getBitmap();
        }
        return null;
    }

    public void adjustPosition(Vertex vertex, float x, float y) {
        throw null;
    }

    @Override
    public void onAppOpenAttribution(Map conversionData) {
        Intrinsics.checkNotNullParameter(conversionData, "conversionData");
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Logger.log("error onAttributionFailure: ".concat(errorMessage), null, 6);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Logger.log("获取AppsFlyer安装来源失败: ".concat(errorMessage), null, 6);
    }

    @Override
    public void onConversionDataSuccess(Map conversionData) {
        Intrinsics.checkNotNullParameter(conversionData, "conversionData");
        // A missing media_source, or a value that is not a String, leaves the stored value
        // unchanged.
        Object mediaSource = conversionData.get("media_source");
        if (mediaSource == null) {
            return;
        }
        if (mediaSource instanceof String) {
            String str = (String) mediaSource;
            SharedPreferences.Editor edit = ConfigHolder.preferences().edit();
            Intrinsics.checkNotNullExpressionValue(edit, "editor");
            edit.putString("media_source", str);
            // commit writes synchronously, so a later buildDeviceInfo call already sees the new
            // media source.
            edit.commit();
            Logger.log("获取AppsFlyer安装来源成功: " + mediaSource, null, 6);
        }
    }
}
