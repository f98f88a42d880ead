/*
 * Holds two flags from JSON that say whether to show the notice and feedback red points.
 * isVerified always accepts the object, and toString renders it as JSON through GsonHelper.
 */
package com.rensavo.gybooster.response

import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedPoint(
    @SerializedName("show_notice_redpoint")
    @Expose
    val showNoticeRedPoint: Boolean,


    @SerializedName("show_feedback_redpoint")
    @Expose
    val showFeedbackRedPoint: Boolean
) : Verifiable {
    override fun isVerified(): Boolean {
        return true
    }

    override fun toString(): String = GsonHelper.toJson(this)
}
