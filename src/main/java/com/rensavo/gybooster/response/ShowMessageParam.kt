/*
 * Describes a message to show, read from JSON: a style, with STYLE_SYSTEM and STYLE_TOAST as the
 * named values, plus an optional title, message and list of buttons.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

const val STYLE_SYSTEM = "system"

const val STYLE_TOAST = "toast"

data class ShowMessageParam(
    @SerializedName("style")
    @Expose
    val style: String,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("message")
    @Expose
    val message: String?,

    @SerializedName("buttons")
    @Expose
    val buttons: MutableList<String>?
)
