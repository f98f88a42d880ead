/*
 * Holds the notice timeline read from "data". isVerified replaces the timeline with the result of
 * removeVerifyFailed, logs every message the listener is told failed, and then always returns
 * true.
 */
package com.rensavo.gybooster.response

import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import logging.Logger

data class Notice(
    @SerializedName("timeline")
    @Expose
    var timeline: List<Message>
) : Verifiable {
    override fun isVerified(): Boolean {
        timeline = removeVerifyFailed(timeline as Collection<Message>, object : OnVerifyListener<Message> {
            override fun onVerifyFailed(t: Message) {
                Logger.log("verify $t failed")
            }
        })
        return true
    }

    override fun toString(): String = GsonHelper.toJson(this)
}
