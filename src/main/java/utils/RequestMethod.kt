package utils

import com.android.volley.Request

/**
 * Maps an HTTP method name, in any case, to Volley's method constant; an unknown name is GET.
 */
fun String.toRequestMethod(): Int = when (uppercase()) {
    "POST" -> Request.Method.POST
    "PUT" -> Request.Method.PUT
    "DELETE" -> Request.Method.DELETE
    "HEAD" -> Request.Method.HEAD
    "OPTIONS" -> Request.Method.OPTIONS
    "TRACE" -> Request.Method.TRACE
    "PATCH" -> Request.Method.PATCH
    else -> Request.Method.GET
}
