package common

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread, after what is already queued there. */
object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
