package network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.BaseResponse
import encoding.encodeQuery
import java.lang.reflect.ParameterizedType

/**
 * A Volley request whose query comes from [params], whose body is [jsonBody] (passed through
 * encryptBody) and whose reply is read by parseResponse and parsed by Gson into the response class
 * named by the subclass's type argument. Results and errors go to [listener].
 */
abstract class HttpRequest<T : BaseResponse>(
    method: Int,
    url: String,
    params: Array<QueryParam>?,
    private val jsonBody: String?,
    private val listener: ResponseListener?
) : Request<T>(method, withQuery(url, params), null) {

    open fun parseResponse(response: NetworkResponse): String =
        String(response.data, charset(HttpHeaderParser.parseCharset(response.headers)))

    open fun encryptBody(body: ByteArray): ByteArray = body

    @Suppress("UNCHECKED_CAST")
    open fun parseJson(json: String): T? = GsonHelper.fromJson(json, responseClass() as Class<T>)

    override fun getBody(): ByteArray? = jsonBody?.let { encryptBody(it.toByteArray(Charsets.UTF_8)) }

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    /**
     * A body that cannot be read or decrypted is a request error; JSON that Gson cannot parse gives
     * a null result, which the callback treats as a failure. Replies are never cached.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return try {
            Response.success(parseJson(parseResponse(response)), null)
        } catch (e: Exception) {
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: T?) {
        listener?.onResponse(response)
    }

    override fun deliverError(error: VolleyError) {
        listener?.onError(error)
    }

    /** The class given as the type argument to the first generic superclass, e.g. SignedRequest<AuthResponse>. */
    private fun responseClass(): Class<*> {
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                val argument = superType.actualTypeArguments[0]
                if (argument is Class<*>) return argument
            }
            type = type.superclass
        }
        return BaseResponse::class.java
    }

    private companion object {
        fun withQuery(url: String, params: Array<QueryParam>?): String {
            if (params.isNullOrEmpty()) return url
            return url + "?" + params.joinToString("&") { "${it.key.encodeQuery()}=${it.value.encodeQuery()}" }
        }
    }
}
