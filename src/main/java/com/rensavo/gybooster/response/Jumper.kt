package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.rensavo.gybooster.network.GsonHelper

/**
 * A page's alert() message read as JSON: where it asks to go.
 */
data class Jumper(
    @Expose @SerializedName("url") val url: String?,
) : Verifiable {
    override fun isVerified(): Boolean = verify(url)

    override fun toString(): String = GsonHelper.toJson(this)
}
