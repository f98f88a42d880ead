/*
 * Declares a signed GET to "/v1/fp/token" under the API base URL, with no query parameters, parsed
 * as an FPTokenResponse.
 */
package app.request

import api.ServerUrls
import com.android.volley.Request
import com.rensavo.gybooster.response.FPTokenResponse

class FpTokenRequest(callback: ResponseCallback?) : SignedRequest<FPTokenResponse>(
    method = Request.Method.GET,
    url = ServerUrls.apiBaseUrl() + "/v1/fp/token",
    callback = callback
)
