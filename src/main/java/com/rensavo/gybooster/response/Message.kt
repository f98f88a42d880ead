package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.rensavo.gybooster.network.GsonHelper

/**
 * One entry of the notice timeline: a title and text, an optional link, and its time (ms).
 */
data class Message(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("content") val content: String,
    @Expose @SerializedName("url") val url: String?,
    @Expose @SerializedName("time") val time: Long,
) : Verifiable {
    override fun isVerified(): Boolean = verify(id, title, content) && time > 0

    override fun toString(): String = GsonHelper.toJson(this)
}
