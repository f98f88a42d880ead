/*
 * Pairs the shared status and message with a Config payload and verifies by passing that payload
 * to verify.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @Expose
    @SerializedName("data")
    var data: Config,
): BaseResponse() {
    override fun isVerified(): Boolean = verify(
        data
    )
}
