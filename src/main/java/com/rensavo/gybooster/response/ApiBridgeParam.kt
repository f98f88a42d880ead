/*
 * Carries a bridged API call as a path, a method name and an optional JSON object of parameters,
 * all exposed to GsonHelper.
 */
package com.rensavo.gybooster.response

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApiBridgeParam(
    @Expose
    @SerializedName("path")
    val path: String,
    @Expose
    @SerializedName("method")
    val method: String,
    @Expose
    @SerializedName("params")
    val params: JsonObject?
)
