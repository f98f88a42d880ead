/*
 * Declares a signed GET to "/v1/config" under the API base URL, with no query parameters, parsed
 * as a ConfigResponse.
 */
package app.request

import api.ServerUrls
import com.android.volley.Request
import com.rensavo.gybooster.response.ConfigResponse

class ConfigRequest(callback: ResponseCallback?) : SignedRequest<ConfigResponse>(
    method = Request.Method.GET,
    url = ServerUrls.apiBaseUrl() + "/v1/config",
    callback = callback
)
