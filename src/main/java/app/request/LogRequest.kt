/*
 * Posts a JSON string over HTTPS to the log server's "/gybooster/log" path, built directly on
 * HttpRequest, so none of SignedRequest's header, signing or decryption overrides apply.
 */
package app.request

import com.android.volley.Request
import com.rensavo.gybooster.response.LogResponse
import network.HttpRequest
import app.config.AppConfig

class LogRequest(json: String, callback: ResponseCallback?) : HttpRequest<LogResponse>(
    Request.Method.POST,
    "https://${AppConfig.LOG_SERVER}/gybooster/log",
    null,
    json,
    callback
)
