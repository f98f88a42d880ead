package app.bridge

import java.util.concurrent.Executors

/** Runs blocking work (a tunnel connection) off the main thread. */
object TaskRunner {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
