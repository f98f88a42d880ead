package app.request

import api.CollectionUtils
import com.android.volley.Request
import com.rensavo.gybooster.response.ShareResponse

class ShareRequest(callback: ResponseCallback?) : SignedRequest<ShareResponse>(
    method = Request.Method.GET,
    url = CollectionUtils.apiBaseUrl() + "/v1/share",
    callback = callback
)
