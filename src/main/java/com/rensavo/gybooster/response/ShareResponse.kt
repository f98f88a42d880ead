/*
 * Wraps a SimpleShareContent under the JSON key "data", verifies the response by passing that
 * content to verify, and renders itself as JSON through GsonHelper.
 */
package com.rensavo.gybooster.response

import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShareResponse(
    @SerializedName("data")
    @Expose
    var data: SimpleShareContent
) : BaseResponse() {
    override fun isVerified(): Boolean {
        return verify(data)
    }

    override fun toString(): String {
        return GsonHelper.toJson(this)
    }
}
