/*
 * Logs an "acc_stop" event; Gson writes accTime under the key "acc_time".
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccStopEvent(@Expose @SerializedName("acc_time") private val accTime: Long) : BaseEvent("acc_stop")
