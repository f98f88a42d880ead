/*
 * Requests notices with a signed GET to "/v1/notice". The count parameter is set to Int.MAX_VALUE,
 * sent as the string "2147483647" and included in the signature.
 */
package app.request

import api.ServerUrls
import com.android.volley.Request
import com.rensavo.gybooster.response.NoticeResponse
import network.QueryParam

class NoticeRequest(callback: ResponseCallback?) : SignedRequest<NoticeResponse>(
    method = Request.Method.GET,
    url = ServerUrls.apiBaseUrl() + "/v1/notice",
    params = arrayOf(QueryParam("count", Int.MAX_VALUE.toString())),
    callback = callback
)
