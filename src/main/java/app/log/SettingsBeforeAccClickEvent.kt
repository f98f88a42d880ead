/*
 * Names the action "settings_before_acc_click" and adds an integer click_type field to the JSON.
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingsBeforeAccClickEvent(@Expose @SerializedName("click_type") private val clickType: Int) :
    BaseEvent("settings_before_acc_click")
