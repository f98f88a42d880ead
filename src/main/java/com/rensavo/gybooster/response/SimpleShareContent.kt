/*
 * Holds a share payload parsed from JSON and turns it into the app's share models. A non-empty
 * shareImageUrl selects image mode and any other value selects link mode. The same test decides
 * what isVerified requires and which type, actions and platforms toShareProContent sets.
 * toSimpleImageContent carries only the image URL, and toString prints the object as JSON through
 * GsonHelper.
 */
package com.rensavo.gybooster.response

import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import model.ShareContent
import model.SimpleShareData

data class SimpleShareContent(
    @SerializedName("id") @Expose var id: String?,
    @SerializedName(value = "title") @Expose var title: String?,
    @SerializedName(value = "description") @Expose var description: String?,
    @SerializedName(value = "thumbnail_url") @Expose var thumbnailUrl: String?,
    @SerializedName(value = "direct_url") @Expose var directUrl: String?,
    @SerializedName(value = "share_image_url") @Expose var shareImageUrl: String?,
    @SerializedName(value = "share_reminder_text") @Expose var shareReminderText: String?
) : Verifiable {
    // An image share only needs the image and its reminder text; a link share needs the full card.
    override fun isVerified(): Boolean {
        // For example, shareImageUrl "" falls to the link branch, which needs directUrl, title,
        // description, thumbnailUrl and shareReminderText all non-empty.
        return if (verify(shareImageUrl)) {
            verify(shareReminderText)
        } else {
            verify(directUrl)
                    && verify(title, description, thumbnailUrl, shareReminderText)
        }
    }

    fun toShareProContent(): ShareContent {
        return ShareContent().also { shareProContent ->
            shareProContent.shareId = this.id
            // type is set inside the same branch that fills actions, so an image type always comes
            // with SAVE_ALBUM and a link type with COPY_LINK and MORE.
            shareProContent.actions = arrayListOf<String>().also {
                // An empty image URL counts as missing, as in isVerified.
                if (verify(shareImageUrl)) {
                    shareProContent.type = "multi_platform_share_image_normal"
                    it.add("SAVE_ALBUM")
                } else {
                    shareProContent.type = "multi_platform_share_url"
                    it.add("COPY_LINK")
                    it.add("MORE")
                }
            }

            // The URL is copied in both modes, so in image mode it may be null or empty.
            shareProContent.url = this.directUrl

            shareProContent.title = this.title
            shareProContent.description = this.description
            shareProContent.thumbUrl = this.thumbnailUrl

            // The three platforms are fixed; image mode appends MORE for four in all, while link
            // mode offers MORE as an action instead.
            shareProContent.platforms = arrayListOf(
                "WECHAT_FRIENDS",
                "WECHAT_TIMELINE",
                "FACEBOOK",
            ).also {
                if (verify(this.shareImageUrl)) {
                    it.add("MORE")
                }
            }

            // Fields with no counterpart in this payload are set to null explicitly.
            shareProContent.subtitle = null
            shareProContent.footer = null

            shareProContent.imageUrl = this.shareImageUrl
            shareProContent.videoUrl = null

            shareProContent.miniProgramPath = null
            shareProContent.miniProgramId = null
        }
    }

    fun toSimpleImageContent(): SimpleShareData {
        return SimpleShareData().also {
            it.imageUrl = shareImageUrl
        }
    }

    override fun toString(): String {
        return GsonHelper.toJson(this)
    }
}
