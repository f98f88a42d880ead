/*
 * Names the action "share" and adds a click_type and source, plus nullable source_id, id and
 * result. Gson leaves null fields out of the JSON unless the instance is set to serialize nulls.
 */
package app.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShareEvent(
    @Expose @SerializedName("click_type")
    private val clickType: Int,
    @Expose @SerializedName("source")
    private val source: String,
    @Expose @SerializedName("source_id")
    private val sourceId: String?,
    @Expose @SerializedName("id")
    private val id: String?,
    @Expose @SerializedName("result")
    private val result: String?,
) :
    BaseEvent("share")
