/*
 * Sorts Routes by totalSize, largest first; non-Route elements throw ClassCastException.
 */
package app.log

import java.util.Comparator

class RouteTotalSizeDescComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p1 as RouteLog.Route).totalSize, (p0 as RouteLog.Route).totalSize)
    }
}
