/*
 * Logs the action "acc_mode_entry_click" with an extra nullable click_mode field.
 */
package app.log

import app.vpn.network.AccState
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccModeEntryClickEvent(@Expose @SerializedName("click_mode") private val clickMode: String?) :
    BaseEvent("acc_mode_entry_click") {
    /**
     * Runs after BaseEvent's init, so both setters replace the acc type and mode read there. Null
     * inputs fall back to "av" and "default".
     */
    init {
        setAccType(AccState.accType ?: "av")
        setAccMode(clickMode ?: "default")
    }
}
