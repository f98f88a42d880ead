/*
 * Builds a signed request from a bridge description, which supplies the method, the path and the
 * JSON params. The params are routed by method: any method except POST sends them as query
 * parameters, and POST and PUT send them as the JSON body.
 */
package app.request

import api.ServerUrls
import com.android.volley.Request
import com.rensavo.gybooster.response.ApiBridgeParam
import com.rensavo.gybooster.response.ApiBridgeResponse
import network.QueryParam
import utils.toRequestMethod

class BridgeRequest(param: ApiBridgeParam, callback: ResponseCallback?) : SignedRequest<ApiBridgeResponse>(
    // 请求方法
    method = param.method.toRequestMethod(),
    // 实际请求路径=域名+代理路径
    url = ServerUrls.apiBaseUrl() + param.path,
    // 请求参数
    params = param.bridgeQueryParams,
    // 请求体
    jsonBody = param.bridgeBody,
    // 接口请求结果回调
    callback = callback
)

/**
 * Only POST is excluded here, so a PUT carries the same params in both the query and the body.
 */
private val ApiBridgeParam.bridgeQueryParams: Array<QueryParam>?
    get() = params?.takeIf {
        // POST以外的方法的请求参数放在query参数里，跳过值为null的参数
        method.toRequestMethod() != Request.Method.POST
    }?.let { json ->
        json.keySet().mapNotNull {
            val value = json.get(it)
            // Entries whose value is JSON null are skipped. For example, {"a":"1","b":null} yields
            // only a=1.
            if (!value.isJsonNull) QueryParam(it, value.asString) else null
        }.toTypedArray()
    }

private val ApiBridgeParam.bridgeBody: String?
    get() = params?.takeIf {
        // 只有POST/PUT方法的请求可以放在body里
        (method.toRequestMethod() == Request.Method.POST || method.toRequestMethod() == Request.Method.PUT)
    }?.toString()
