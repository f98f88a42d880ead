/*
 * Declares a signed GET to "/v1/share" under the API base URL, with no query parameters, parsed as
 * a ShareResponse.
 */
package app.request

import api.ServerUrls
import com.android.volley.Request
import com.rensavo.gybooster.response.ShareResponse

class ShareRequest(callback: ResponseCallback?) : SignedRequest<ShareResponse>(
    method = Request.Method.GET,
    url = ServerUrls.apiBaseUrl() + "/v1/share",
    callback = callback
)
