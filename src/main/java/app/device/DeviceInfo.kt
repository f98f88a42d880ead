/*
 * Reads screen size from the application context's display metrics and the connection type from
 * ConnectivityManager. Every value is read again on each call, with no caching and no stored
 * state. @JvmStatic lets Java callers write DeviceInfo.getScreenWidth() instead of going through
 * INSTANCE. appContext must be set before any of these methods runs.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.bridge.appContext
import kotlin.math.sqrt

/** Screen and network facts of this device, as the page and the request headers report them. */
object DeviceInfo {
    @JvmStatic
    fun getScreenWidth(): Int = appContext.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

    /** The diagonal in inches, from the pixel size and the physical dpi. */
    @JvmStatic
    fun getScreenInches(): Float {
        val metrics = appContext.resources.displayMetrics
        // Dividing pixels by dots per inch gives inches as a Float. For example, 1080 by 2340 px
        // at 420 dpi on both axes is about 2.57 by 5.57 in. The square root of 6.61 plus 31.04
        // then gives a diagonal of about 6.14.
        val width = metrics.widthPixels / metrics.xdpi
        val height = metrics.heightPixels / metrics.ydpi
        return sqrt(width * width + height * height)
    }

    /** "none", "wifi", "ethernet", "2g", "3g", "4g", "5g" or "mobile". */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getNetworkType(): String {
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // When there is no active network, or it exists but is not connected, the method reports
        // "none" before it looks at the type.
        if (info == null || !info.isConnected) return "none"
        // Any type other than Wi-Fi, Ethernet or mobile also gives "mobile", so for example
        // TYPE_VPN or TYPE_BLUETOOTH reports "mobile".
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_ETHERNET -> "ethernet"
            // Only a mobile network's subtype is used to pick a generation. A subtype that none of
            // the branches lists, including NETWORK_TYPE_UNKNOWN, falls back to "mobile".
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2g"
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3g"
                // IWLAN, which carries mobile data over Wi-Fi, is counted here as "4g".
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4g"
                TelephonyManager.NETWORK_TYPE_NR -> "5g"
                else -> "mobile"
            }
            else -> "mobile"
        }
    }
}
