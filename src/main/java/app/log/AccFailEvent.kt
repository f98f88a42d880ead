/*
 * Logs an "acc_fail" event; Gson writes the given reason under the key "reason".
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccFailEvent(@Expose @SerializedName("reason") private val reason: String) : BaseEvent("acc_fail")
