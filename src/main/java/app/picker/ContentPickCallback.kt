package app.picker

import androidx.activity.result.ActivityResultCallback
import app.ui.WebViewFragment
import com.rensavo.gybooster.R

/**
 * Result of the storage permission asked before the page's image pick: granted opens the picker,
 * refused answers the page as a cancelled pick.
 */
class ContentPickCallback(val fragment: WebViewFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val controller = fragment.jsBridgeHandler
        if (result) {
            controller.openImagePicker()
        } else {
            controller.replyWithString(R.string.user_cancel_pick_image, controller.imageCallback)
        }
    }
}
