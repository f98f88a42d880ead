/*
 * Sends a signed POST to the auth endpoint and, once the base class has parsed the reply, copies
 * the reply's Session header into the parsed data as the session id.
 */
package app.request

import api.ServerUrls
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.rensavo.gybooster.response.AuthResponse
import com.rensavo.gybooster.response.verify

class AuthRequest(callback: ResponseCallback?) : SignedRequest<AuthResponse>(
    method = Request.Method.POST,
    url = ServerUrls.apiBaseUrl() + "/v1/auth",
    callback = callback
) {
    override fun parseNetworkResponse(response: NetworkResponse): Response<AuthResponse> {
        return super.parseNetworkResponse(response).apply {
            val authResponse = result
            // The session id is set only for a verified reply with status "ok". An error response
            // has a null result, so nothing is set for it.
            if (authResponse != null && authResponse.verify() && authResponse.status == "ok") {
                authResponse.data.sessionId = response.headers?.get("Session")
            }
        }
    }
}
