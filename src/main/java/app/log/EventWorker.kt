package app.log

/**
 * Drains EventLogger.queue until interrupted: packets of one route (equal dstIP, port, version,
 * protocol, uid) add up into one entry (total size and count), and domain records are kept once each.
 */
object EventWorker {
    val task = Runnable {
        try {
            while (!Thread.currentThread().isInterrupted) {
                val entry = EventLogger.queue.take()
                synchronized(RouteLog::class.java) {
                    entry.route?.let { route ->
                        val kept = EventLogger.routes.getOrPut(route) { route }
                        kept.totalSize += route.size
                        kept.count++
                    }
                    entry.domainPacket?.let { EventLogger.domainRecords.add(it) }
                }
            }
        } catch (e: InterruptedException) {
            // The tunnel stopped; the collected routes are read by Jni.onStopVpnFinished.
        }
    }
}
