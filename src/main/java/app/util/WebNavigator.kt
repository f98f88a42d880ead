/*
 * Starts WebViewActivity with the URL in its "url" extra, adding the new-task flag when the
 * context is not an Activity, as Android requires.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.rensavo.gybooster.ui.WebViewActivity

/** Opens a URL in the app's web page activity. */
object WebNavigator {
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        val intent = Intent(context, WebViewActivity::class.java).putExtra("url", url)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
