package logging

import android.util.Log
import app.bridge.AppContext
import app.util.Logger as AppLog

/** The app's logger under the name the response models, the tunnel and the Java listeners use. */
object Logger {
    @JvmStatic
    fun log(msg: String) = AppLog.log(msg)

    /** The Java form of log(msg) with its two defaulted arguments. */
    @JvmStatic
    fun log(msg: String, unused: Any?, defaults: Int) = AppLog.log(msg, unused, defaults)

    /** A line for the feedback log (route reports and their errors). */
    @JvmStatic
    fun write(msg: String) = AppLog.log(msg)
}

fun logi(msg: String) = AppLog.log(msg, Log.INFO)

fun logw(msg: String) = AppLog.log(msg, Log.WARN)

fun loge(msg: String) = AppLog.log(msg, Log.ERROR)

fun logwRes(res: Int) = logw(AppContext.get().getString(res))
