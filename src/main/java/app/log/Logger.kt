package app.log

import android.util.Log
import io.sentry.SentryLevel
import app.util.Logger as AppLog

/** The app's logger under the name the tunnel tasks use. */
object Logger {

    @JvmStatic
    fun log(msg: String, error: Throwable?, defaults: Int) = AppLog.log(msg, error, defaults)

    /** A message for the crash reporter; it goes to the feedback log under its tag. */
    @JvmStatic
    fun report(msg: String, tag: String, level: SentryLevel) =
        AppLog.log("[$tag] $msg", if (level == SentryLevel.INFO) Log.INFO else Log.WARN)

    @JvmStatic
    fun showMessage(res: Int) = AppLog.showToast(res)
}
