/*
 * Sends a signed GET to "/v1/redpoint" with the caller's notice time as the t_notice query
 * parameter. The time is written as a plain decimal Long, so it also becomes part of the request
 * signature.
 */
package app.request

import api.ServerUrls
import com.android.volley.Request
import com.rensavo.gybooster.response.RedPointResponse
import network.QueryParam

class RedPointRequest(noticeTime: Long, callback: ResponseCallback?) :
    SignedRequest<RedPointResponse>(
        method = Request.Method.GET,
        url = ServerUrls.apiBaseUrl() + "/v1/redpoint",
        params = arrayOf(
            QueryParam("t_notice", noticeTime.toString())
        ),
        callback = callback
    )
