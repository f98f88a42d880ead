package g4

import android.util.Log

/** A debug line (logcat only). */
fun String.logDebug() {
    Log.d(app.util.Logger.TAG, this)
}
