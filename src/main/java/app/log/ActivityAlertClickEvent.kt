/*
 * Names the action "activity_alert_click" and adds a non-null id and an integer click_type.
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivityAlertClickEvent(
    @Expose @SerializedName("id")
    private val id: String,
    @Expose @SerializedName("click_type")
    private val clickType: Int,
) :
    BaseEvent("activity_alert_click")
