/*
 * Holds the account and gacc_code read from JSON, plus a sessionId without @Expose that only code
 * sets. Verification passes the two exposed fields to verify, and toString prints only those as
 * JSON.
 */
package com.rensavo.gybooster.response

import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Auth(
    @Expose
    @SerializedName("account")
    var account: String,
    @Expose
    @SerializedName("gacc_code")
    var gaccCode: String,
    var sessionId: String?
): Verifiable {
    override fun isVerified(): Boolean = verify(
        account,
        gaccCode
    )

    override fun toString(): String {
        return GsonHelper.toJson(this)
    }
}
