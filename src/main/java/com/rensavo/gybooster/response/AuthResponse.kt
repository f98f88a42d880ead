/*
 * Pairs the shared status and message with an Auth payload and verifies by passing that payload to
 * verify.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @Expose
    @SerializedName("data")
    var data: Auth,
): BaseResponse() {
    override fun isVerified(): Boolean = verify(
        data
    )
}
