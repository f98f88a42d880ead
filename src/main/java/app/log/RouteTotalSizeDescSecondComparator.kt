/*
 * Same order as RouteTotalSizeDescComparator: Routes by totalSize, largest first, by casting each
 * element.
 */
package app.log

import java.util.Comparator

class RouteTotalSizeDescSecondComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p1 as RouteLog.Route).totalSize, (p0 as RouteLog.Route).totalSize)
    }
}
