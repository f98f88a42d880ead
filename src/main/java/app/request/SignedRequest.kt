/*
 * Adds signing and payload encryption to HttpRequest. At construction it sorts the query params,
 * joins them as URL-encoded key=value pairs separated by '&', and passes that string, a timestamp
 * and the encoded JSON body to getNativeAPI to obtain the signature. getHeaders sends the
 * timestamp and signature as Seed and Sign on top of the device info. Outgoing bodies are
 * encrypted and responses decrypted with AesKeys, keyed by androidId.
 */
package app.request

import app.bridge.AesKeys
import app.common.AttributionTracker
import com.android.volley.NetworkResponse
import com.android.volley.toolbox.HttpHeaderParser
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.utils.androidId
import com.rensavo.gybooster.utils.getNativeAPI
import encoding.encodeQuery
import network.HttpRequest
import network.QueryParam

open class SignedRequest<T : BaseResponse>(
    method: Int,
    url: String, params: Array<QueryParam>? = null,
    jsonBody: String? = null,
    callback: ResponseCallback?
) : HttpRequest<T>(method, url, params, jsonBody, callback) {
    /**
     * Unix time in seconds, fixed once per request object, so every call to getHeaders on this
     * object returns the same Seed and Sign.
     */
    private val timestamp = (System.currentTimeMillis() / 1000L).toString()
    private val sign: String

    init {
        val signBuilder = StringBuilder()
        // Sorts the caller's array in place, so the signature always sees the params in comparator
        // order.
        params?.sortWith(QueryParamComparator)
        params?.forEach {
            if (signBuilder.isNotEmpty()) signBuilder.append("&")
            signBuilder.append("${it.key.encodeQuery()}=${it.value.encodeQuery()}")
        }
        sign = getNativeAPI(signBuilder.toString(), timestamp, jsonBody.encodeQuery())
    }

    final override fun getHeaders(): Map<String, String> {
        return AttributionTracker.buildDeviceInfo(true).apply {
            put("Seed", timestamp)
            put("Sign", sign)
        }
    }

    final override fun parseResponse(response: NetworkResponse): String {
        return AesKeys.decrypt(
            String(response.data, charset(HttpHeaderParser.parseCharset(response.headers))),
            androidId
        ).toString(Charsets.UTF_8)
    }

    final override fun encryptBody(body: ByteArray): ByteArray {
        return AesKeys.encrypt(body, androidId)
    }
}
