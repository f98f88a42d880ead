/*
 * Pairs the shared status and message with an FPToken payload and verifies by passing that payload
 * to verify.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FPTokenResponse(
    @Expose
    @SerializedName("data")
    val data: FPToken,
): BaseResponse() {
    override fun isVerified(): Boolean = verify(
        data
    )
}
