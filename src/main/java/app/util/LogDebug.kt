package app.util

import android.util.Log

/** A debug line (logcat only). */
fun String.logDebug() {
    Log.d(Logger.TAG, this)
}
