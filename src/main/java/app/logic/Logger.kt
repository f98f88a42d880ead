package app.logic

import android.util.Log
import app.util.Logger as AppLog

/** The app's logger under the name DebugFragment and MessageListFragment use. */
object Logger {
    const val LEVEL_DEBUG = Log.DEBUG

    fun log(msg: String, level: Int = Log.INFO) = AppLog.log(msg, level)

    fun toast(res: Int) = AppLog.showToast(res)

    fun toast(text: String) = AppLog.showToast(text)
}
