/*
 * Holds one token string read from the JSON key token. Verification passes it to verify, and
 * toString renders it as JSON through GsonHelper.
 */
package com.rensavo.gybooster.response

import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FPToken(
    @Expose
    @SerializedName("token")
    val token: String,
): Verifiable {
    override fun isVerified(): Boolean = verify(
        token
    )

    override fun toString(): String {
        return GsonHelper.toJson(this)
    }
}
