package app.logging

import app.util.Logger as AppLog

/** The app's logger under the name the Java listeners and AttributionTracker use. */
object Logger {
    /** The Java form of log(msg) with its two defaulted arguments. */
    @JvmStatic
    fun log(msg: String, unused: Any?, defaults: Int) = AppLog.log(msg, unused, defaults)

    @JvmStatic
    fun print(msg: String) = AppLog.log(msg)
}
