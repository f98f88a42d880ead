/*
 * Wraps a Version under the JSON key data. The response is valid only when that Version verifies,
 * which also prunes its channel list.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @SerializedName(value = "data") @Expose var data: Version
) : BaseResponse() {
    override fun toString(): String {
        return "VersionResponse(data=$data)"
    }

    override fun isVerified(): Boolean {
        return verify(data)
    }
}
