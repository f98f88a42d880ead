package network

import com.android.volley.VolleyError

/**
 * Receives the outcome of an HttpRequest: the parsed result, or the transport error.
 */
interface ResponseListener {
    fun onResponse(result: Any?)
    fun onError(error: VolleyError)
}
