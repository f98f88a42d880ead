package app.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.bridge.AppContext
import app.bridge.FeedbackLogger

/**
 * The app's logger: each line goes to logcat and, from INFO up, into the feedback log file that
 * FeedbackLogger writes and uploads. The other Logger names hand on to this one.
 */
object Logger {
    const val TAG = "gybooster"

    @JvmStatic
    @JvmOverloads
    fun log(msg: String, level: Int = Log.INFO) {
        if (level != Log.INFO) Log.println(level, TAG, msg)
        if (level >= Log.INFO) FeedbackLogger.writeLog(msg)
    }

    /** The Java form of log(msg) with its two defaulted arguments (defaults mask 6). */
    @JvmStatic
    fun log(msg: String, @Suppress("UNUSED_PARAMETER") unused: Any?, @Suppress("UNUSED_PARAMETER") defaults: Int) {
        log(msg)
    }

    @JvmStatic
    fun showToast(text: CharSequence) {
        onMain { Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showToast(res: Int) {
        showToast(AppContext.get().getText(res))
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
