/*
 * Declares a signed GET to "/v1/acc" under the API base URL, parsed as a BoostResponse.
 */
package app.request

import api.ServerUrls
import com.android.volley.Request
import com.rensavo.gybooster.response.BoostResponse

class BoostRequest(callback: ResponseCallback?) : SignedRequest<BoostResponse>(
    method = Request.Method.GET,
    url = ServerUrls.apiBaseUrl() + "/v1/acc",
    callback = callback
)
