/*
 * Sorts listener results into success, failure or transport error callbacks, and notifies the
 * optional parent before itself. A result succeeds when it verifies with status "ok", or, for a
 * LogResponse, when it verifies with status "200". Anything else, including null, is wrapped in
 * FailureResponse.
 */
package app.request

import com.android.volley.VolleyError
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.response.LogResponse
import com.rensavo.gybooster.response.verify
import network.ResponseListener

abstract class ResponseCallback : ResponseListener {

    var parent: ResponseCallback? = null

    final override fun onResponse(result: Any?) {
        val baseResponse = result as BaseResponse?
        @Suppress("UNCHECKED_CAST")
        val response = (baseResponse?.takeIf {
            it is LogResponse
        }?.takeIf {
            it.verify() && (it as LogResponse).status == "200"
        } ?: baseResponse?.takeIf {
            it.verify() && it.status == "ok"
        })

        if (response != null) {
            parent?.onSuccess(response)
            onSuccess(response)
        } else {
            val failureResponse = FailureResponse(baseResponse)
            parent?.onFailure(failureResponse)
            onFailure(failureResponse)
        }
    }

    final override fun onError(error: VolleyError) {
        error.printStackTrace()

        // Calling the parent's onError rather than its onRequestError makes the parent also print
        // the trace and forward to its own parent, so the whole chain is notified.
        parent?.onError(error)
        onRequestError(error)
    }

    abstract fun onSuccess(response: BaseResponse)
    abstract fun onFailure(response: FailureResponse)
    abstract fun onRequestError(error: VolleyError)
}
