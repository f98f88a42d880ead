package app.image.target

import android.graphics.Bitmap
import android.widget.ImageView
import app.util.BitmapCallback

/** Shows a loaded image in an ImageView; a failed load leaves the view as it is. */
class ImageViewTarget(private val imageView: ImageView) : BitmapCallback {
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        if (bitmap != null) imageView.setImageBitmap(bitmap)
    }
}
