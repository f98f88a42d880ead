/*
 * Logs a "rating_click" event; the integer clickType is serialized as "click_type".
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingClickEvent(@Expose @SerializedName("click_type") private val clickType: Int) : BaseEvent("rating_click")
