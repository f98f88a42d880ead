package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.rensavo.gybooster.ui.MainActivity

/**
 * Deep links: "gybooster://open?url=<page>" (from WeChat, the launch intent or a new intent)
 * opens the page in the app's web page activity; an http(s) link opens as it is.
 */
object AppUtils {
    const val DEEP_LINK_SCHEME = "gybooster"

    @JvmStatic
    fun isDeepLink(uri: Uri): Boolean = uri.scheme == DEEP_LINK_SCHEME

    /** Hands a deep link to MainActivity, which handles it in onNewIntent. */
    @JvmStatic
    fun openDeepLink(activity: Activity, uri: Uri) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri, activity, MainActivity::class.java))
    }

    @JvmStatic
    fun handleUri(activity: Activity, uri: Uri?) {
        if (uri != null) handleDeepLink(activity, uri)
    }

    @JvmStatic
    fun handleDeepLink(activity: Activity, uri: Uri) {
        val page = when {
            isDeepLink(uri) -> uri.getQueryParameter("url")
            uri.scheme == "http" || uri.scheme == "https" -> uri.toString()
            else -> null
        }
        if (page.isNullOrEmpty()) {
            Logger.log("unknown deep link $uri")
            return
        }
        WebNavigator.openUrl(activity, page)
    }
}
