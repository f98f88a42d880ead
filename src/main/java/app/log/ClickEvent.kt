/*
 * Logs a "click" event; the integer clickType is serialized as "click_type".
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClickEvent(@Expose @SerializedName("click_type") private val clickType: Int) : BaseEvent("click")
