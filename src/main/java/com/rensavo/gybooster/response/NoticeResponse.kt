/*
 * Wraps a Notice under the JSON key "data" and verifies the response by passing that Notice to
 * verify.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NoticeResponse(
    @SerializedName("data")
    @Expose
    var data: Notice
) : BaseResponse() {
    override fun isVerified(): Boolean {
        return verify(data)
    }
}
