/*
 * Wraps a bridged call's result as a raw JSON object under data. Its check always passes, so the
 * object is never inspected.
 */
package com.rensavo.gybooster.response

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApiBridgeResponse(
    @Expose
    @SerializedName("data")
    val data: JsonObject
): BaseResponse() {
    override fun isVerified(): Boolean = true
}
