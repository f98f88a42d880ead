/*
 * Names the action "acc_success_click" and adds an integer click_type field to the JSON.
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccSuccessClickEvent(@Expose @SerializedName("click_type") private val clickType: Int) :
    BaseEvent("acc_success_click")
