package app.request

import network.QueryParam

/**
 * Orders query parameters by key, then by value, so the signed string does not depend on the
 * caller's order.
 */
object QueryParamComparator : Comparator<QueryParam> {
    override fun compare(a: QueryParam, b: QueryParam): Int {
        val byKey = a.key.compareTo(b.key)
        return if (byKey != 0) byKey else (a.value ?: "").compareTo(b.value ?: "")
    }
}
