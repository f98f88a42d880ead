package common

import android.util.Log
import app.config.AppConfig

/** Debug lines of the tunnel engine (logcat only). */
object AppLogger {
    /** True on builds other than release and preRelease. */
    val debugEnabled: Boolean
        get() = AppConfig.BUILD_TYPE != "release" && AppConfig.BUILD_TYPE != "preRelease"

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
