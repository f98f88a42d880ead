/*
 * Posts runnables from any thread onto the main looper through one shared Handler, at once or
 * after a delay.
 */
package app.bridge

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object Dispatcher {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
