package app.bridge

/** The main-thread poster under the name the user agreement dialog uses; Dispatcher does the work. */
object UiThread {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = Dispatcher.postDelayed(task, delayMillis)
}
