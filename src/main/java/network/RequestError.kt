package network

/**
 * A request that got no usable answer: a connection failure, timeout, HTTP error status or an
 * unreadable body, as Volley reports it.
 */
typealias RequestError = com.android.volley.VolleyError
