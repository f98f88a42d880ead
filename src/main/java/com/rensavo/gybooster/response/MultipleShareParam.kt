/*
 * Carries a share request read from JSON, with each property bound to a snake_case key through
 * SerializedName and Expose, and turns it into the share models. toShareProContent copies the text
 * fields, links and source values into a new ShareContent, leaves its raw data, file paths and
 * screenshot null, and appends a "MORE" action when a URL is present. toSimpleImageContent keeps
 * only the image URL.
 */
package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import model.ShareContent
import model.SimpleShareData

data class MultipleShareParam(
    @SerializedName("id")
    @Expose
    val id: String,

    @SerializedName("direct")
    @Expose
    val direct: Boolean,

    @SerializedName("type")
    @Expose
    val type: String,
    @SerializedName("share_platforms")
    @Expose
    val sharePlatforms: MutableList<String>,


    @SerializedName("other_functions")
    @Expose
    val otherFunctions: MutableList<String>,

    @SerializedName("image")
    @Expose
    val image: String?,


    @SerializedName("thumbnail")
    @Expose
    val thumbnail: String,


    @SerializedName("url")
    @Expose
    val url: String?,


    @SerializedName("title")
    @Expose
    val title: String,


    @SerializedName("description")
    @Expose
    val description: String,
    
    @SerializedName("source")
    @Expose
    val source: String,

    @SerializedName("source_id")
    @Expose
    val sourceId: String
) {
    /**
     * The platform list is passed on as it is; the function list is copied, since "MORE" may be
     * added to it.
     */
    fun toShareProContent(): ShareContent {
        return ShareContent().apply {
            shareId = this@MultipleShareParam.id
            type = this@MultipleShareParam.type
            // The link is set before the check below, which reads the ShareContent's own url as
            // the apply receiver, so moving this line after it would drop the "MORE" action.
            url = this@MultipleShareParam.url
            title = this@MultipleShareParam.title
            description = this@MultipleShareParam.description
            thumbUrl = this@MultipleShareParam.thumbnail
            thumbnailData = null
            thumbnailPath = null
            platforms = this@MultipleShareParam.sharePlatforms
            actions = this@MultipleShareParam.otherFunctions.toMutableList()
            extraInfo = this@MultipleShareParam.source
            extraData = this@MultipleShareParam.sourceId
            imageUrl = this@MultipleShareParam.image
            imageData = null
            imagePath = null
            screenshotUri = null

            // The "MORE" entry is only offered when there is a link to share
            if (url != null) {
                actions.add("MORE")
            }
        }
    }

    /**
     * Only the image URL is carried over, and it may be null because image is nullable.
     */
    fun toSimpleImageContent(): SimpleShareData {
        return SimpleShareData().apply {
            imageUrl = this@MultipleShareParam.image
        }
    }
}
