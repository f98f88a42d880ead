package app.vpn.network

/**
 * The mainlink thread. stopped is set before it is interrupted, so no new session starts after it.
 */
class SessionThread(task: Runnable) : Thread(task) {
    @Volatile
    var stopped = false
}
