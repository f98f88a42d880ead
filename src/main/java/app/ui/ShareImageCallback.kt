/*
 * Logs the share response once the share image load ends; on failure the image URL is first
 * overwritten with "gybooster".
 */
package app.ui

import android.graphics.Bitmap
import app.bridge.ConfigHolder
import app.helper.ImageLoadCallback
import com.rensavo.gybooster.response.ShareResponse

class ShareImageCallback(
    val response: ShareResponse
) : ImageLoadCallback() {

    override fun onResourceReady(bitmap: Bitmap?) {
        ConfigHolder.debugLog("$response")
    }

    override fun onLoadFailed() {
        response.data.shareImageUrl = "gybooster"
        ConfigHolder.debugLog("$response")
    }
}
