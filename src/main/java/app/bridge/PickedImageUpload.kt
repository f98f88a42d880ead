/*
 * Acts as two callbacks in turn. First, as the token request's ResponseCallback, a successful
 * reply opens the picked URI and starts an UploadThread that posts back to the main thread. Then,
 * as that thread's UploadListener, the result answers the page through the controller's
 * imageCallback. A failure at any stage ends in the same failure reply.
 */
package app.bridge

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.request.ResponseCallback
import com.android.volley.VolleyError
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FPTokenResponse
import com.rensavo.gybooster.response.FailureResponse
import org.json.JSONObject

/**
 * The image the page asked for has been picked: with the upload token from /v1/fp/token it is
 * uploaded by UploadThread, and the page gets {"url": fileUrl}, or user_pick_image_failed.
 */
class PickedImageUpload(val controller: BridgeController, val uri: Uri) :
    ResponseCallback(), UploadListener {

    override fun onSuccess(response: BaseResponse) {
        response as FPTokenResponse
        val resolver = appContext.contentResolver
        // The size is read from the asset file descriptor. It becomes -1 when the file can't be
        // opened or measured, so an unknown length does not stop the upload.
        val length = runCatching { resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull() ?: -1L
        val input = runCatching { resolver.openInputStream(uri) }.getOrNull()
        // A URI whose stream can't be opened fails here, before any thread starts.
        if (input == null) {
            fail()
            return
        }
        UploadThread(input, HandlerHolder(Handler(Looper.getMainLooper())), response.data.token, this, length).start()
    }

    override fun onFailure(response: FailureResponse) = fail()

    override fun onRequestError(error: VolleyError) = fail()

    /**
     * Upload progress is not passed on to the page.
     */
    override fun onProgress(current: Long, total: Long) {}

    override fun onSuccess(code: Int, fileUrl: String) {
        controller.imageCallback?.onResult(JSONObject().put("url", fileUrl))
    }

    override fun onFailure(code: Int, msg: String?) = fail()

    private fun fail() {
        controller.replyWithString(R.string.user_pick_image_failed, controller.imageCallback)
    }
}
