package app.tools

import app.util.Logger as AppLog

/** The app's logger under the name WebViewFragment uses. */
object Logger {
    fun log(msg: String, unused: Any?, defaults: Int) = AppLog.log(msg, unused, defaults)

    fun showToast(text: String) = AppLog.showToast(text)

    fun showToastRes(res: Int) = AppLog.showToast(res)
}
