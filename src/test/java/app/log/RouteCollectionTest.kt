package app.log

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tunnel's packets of one route add up into one entry while the worker runs; domain records are kept once. */
@RunWith(RobolectricTestRunner::class)
class RouteCollectionTest {
    @Test
    fun packetsOfOneRouteAddUpAndDomainsAreKeptOnce() {
        EventLogger.reset()
        // Same destination, port, protocol and uid from two source ports: one route.
        EventLogger.queue.put(RouteLog.RouteWithDomain(RouteLog.Route("10.0.0.1", 443, "10.1.0.2", 5000, 1000, 100, 6, true, 64), null))
        EventLogger.queue.put(RouteLog.RouteWithDomain(RouteLog.Route("10.0.0.1", 443, "10.1.0.2", 5001, 1000, 50, 6, false, 64), null))
        EventLogger.logEvent("10.0.0.1", "example.org", "example.org", false, false, true)
        EventLogger.logEvent("10.0.0.1", "example.org", "example.org", false, false, true)

        val end = System.currentTimeMillis() + 5_000
        while (EventLogger.queue.isNotEmpty() || EventLogger.domainRecords.isEmpty()) {
            check(System.currentTimeMillis() < end) { "worker did not drain the queue" }
            Thread.sleep(10)
        }
        EventLogger.worker.interrupt()
        EventLogger.worker.join(5_000)

        val route = EventLogger.routes.values.single()
        assertEquals(150L, route.totalSize)
        assertEquals(2, route.count)
        assertEquals(listOf("example.org"), EventLogger.domainRecords.map { it.queryDomain })
    }
}
