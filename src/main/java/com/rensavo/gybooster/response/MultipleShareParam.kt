package com.rensavo.gybooster.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import share.Revealable
import share.ShareProContent

/**
 * Share request from the server. Only image and url may be null; every other field is required.
 */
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
     * The platform and function lists are passed on as they are, with no copy made here.
     */
    fun toShareProContent(): ShareProContent {
        return ShareProContent().apply {
            id = this@MultipleShareParam.id
            type = this@MultipleShareParam.type
            url = this@MultipleShareParam.url
            title = this@MultipleShareParam.title
            description = this@MultipleShareParam.description
            thumbnail = this@MultipleShareParam.thumbnail
            // Only remote references are copied. Local thumbnail and image data, paths and the uri
            // all start as null.
            thumbnailData = null
            thumbnailPath = null
            sharePlatforms = this@MultipleShareParam.sharePlatforms
            otherFunctions = this@MultipleShareParam.otherFunctions
            source = this@MultipleShareParam.source
            sourceId = this@MultipleShareParam.sourceId
            image = this@MultipleShareParam.image
            imageData = null
            imagePath = null
            imageUri = null

            // The "MORE" entry is only offered when there is a link to share
            if (url != null) {
                otherFunctions.add("MORE")
            }
        }
    }

    /**
     * Carries nothing but the image, so a null image stays null.
     */
    fun toSimpleImageContent(): Revealable {
        return Revealable().apply {
            image = this@MultipleShareParam.image
        }
    }
}
