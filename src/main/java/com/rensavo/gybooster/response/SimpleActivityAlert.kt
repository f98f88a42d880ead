/*
 * Mutable record of an activity alert read from JSON, holding its id, a count, a direct URL and
 * the participated flag.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimpleActivityAlert(
    @SerializedName("id")
    @Expose
    var id: String,


    @SerializedName("count")
    @Expose
    var count: Int,


    @SerializedName("direct_url")
    @Expose
    var directUrl: String,


    @SerializedName("participated")
    @Expose
    var participated: Boolean
)
