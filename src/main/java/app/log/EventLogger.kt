package app.log

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingQueue

object EventLogger {

    private val queue: LinkedBlockingQueue<RouteLog.RouteWithDomain> = LinkedBlockingQueue()
    private val entrySet: HashSet<RouteLog.DomainPacket> = HashSet()
    private val entryCache: HashMap<RouteLog.Route, RouteLog.Route> = HashMap()
    private var thread: Thread? = null

    @Throws(InterruptedException::class)
    fun logEvent(
        routeIp: String?,
        resolveIp: String?, realDomain: String?,
        tls: Boolean, blockAdsEnabled: Boolean, routeDomain: Boolean,
    ) {
        val packet = RouteLog.DomainPacket(routeIp, resolveIp, realDomain, tls, blockAdsEnabled, routeDomain)
        // The queue's capacity is Integer.MAX_VALUE, so put blocks only once that many entries are
        // waiting.
        queue.put(RouteLog.RouteWithDomain(null, packet))
    }

    fun reset() {
        // Caches and queue are cleared before the worker starts, so it sees no earlier entries.
        entryCache.clear()
        entrySet.clear()
        queue.clear()
        thread = Thread(EventWorker.task)
        thread?.start()
    }
}
