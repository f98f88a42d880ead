/*
 * Supplies the status and message fields shared by every response wrapper. Its toString renders
 * the exposed fields as JSON through GsonHelper, and each subclass defines isVerified.
 */
package com.rensavo.gybooster.response

import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class BaseResponse: Verifiable {
    @Expose
    @SerializedName("status")
    var status: String = "unknown error"
    @Expose
    @SerializedName("message")
    var message: String = ""

    override fun toString(): String {
        return GsonHelper.toJson(this)
    }
}
