/*
 * Holds shared state for route logging: a blocking queue of RouteWithDomain items, a set of domain
 * packets, a route map, and a worker thread that runs EventWorker.task. logEvent wraps its
 * arguments in a DomainPacket and puts it on the queue. reset clears all three collections and
 * starts a new worker.
 */
package app.log

import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingQueue

object EventLogger {

    /**
     * Plain events go straight to BaseLog.
     */
    fun log(event: BaseEvent) = BaseLog.log(event)

    val queue: LinkedBlockingQueue<RouteLog.RouteWithDomain> = LinkedBlockingQueue()
    val domainRecords: HashSet<RouteLog.DomainPacket> = HashSet()
    val routes: HashMap<RouteLog.Route, RouteLog.Route> = HashMap()
    /**
     * This thread is created here but is started only inside reset.
     */
    var worker: Thread = Thread(EventWorker.task)

    @Throws(InterruptedException::class)
    fun logEvent(
        routeIp: String?,
        resolveIp: String?, realDomain: String?,
        tls: Boolean, blockAdsEnabled: Boolean, routeDomain: Boolean,
    ) {
        val packet = RouteLog.DomainPacket(routeIp, resolveIp, realDomain, tls, blockAdsEnabled, routeDomain)
        // With the no-argument LinkedBlockingQueue, capacity is Integer.MAX_VALUE, so put in
        // practice returns at once. An interrupt while waiting throws InterruptedException.
        queue.put(RouteLog.RouteWithDomain(null, packet))
    }

    fun reset() {
        routes.clear()
        domainRecords.clear()
        queue.clear()
        // A new Thread is needed because a Thread object can be started only once. The previous
        // worker is not stopped here.
        worker = Thread(EventWorker.task)
        worker.start()
    }
}
