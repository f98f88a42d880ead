/*
 * Names the action "activity_show" and adds a single non-null id field.
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivityShowEvent(
    @Expose @SerializedName("id")
    private val id: String,
) :
    BaseEvent("activity_show")
