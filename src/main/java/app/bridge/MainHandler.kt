package app.bridge

/** The main-thread poster under the name the tunnel's login uses; Dispatcher does the work. */
object MainHandler {
    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = Dispatcher.postDelayed(task, delayMillis)
}
