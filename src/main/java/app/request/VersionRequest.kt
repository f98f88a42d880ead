/*
 * Sends a signed GET to "/v1/version". parseJson is overridden only to cast the base result to
 * VersionResponse, which throws ClassCastException if the base returns another type.
 */
package app.request

import api.ServerUrls
import com.android.volley.Request
import com.rensavo.gybooster.response.VersionResponse

class VersionRequest(callback: ResponseCallback?) : SignedRequest<VersionResponse>(
    method = Request.Method.GET,
    url = ServerUrls.apiBaseUrl() + "/v1/version",
    callback = callback
) {
    override fun parseJson(json: String): VersionResponse {
        return super.parseJson(json) as VersionResponse
    }
}
