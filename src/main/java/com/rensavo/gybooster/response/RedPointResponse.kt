/*
 * Wraps a RedPoint under the JSON key "data" and verifies the response by passing it to verify.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedPointResponse(
    @SerializedName("data")
    @Expose
    var data: RedPoint
) : BaseResponse() {
    override fun isVerified(): Boolean {
        return verify(data)
    }
}
