package app.helper

import android.graphics.Bitmap
import app.util.BitmapCallback

/** An image-loader callback split into success and failure. */
abstract class ImageLoadCallback : BitmapCallback {

    abstract fun onResourceReady(bitmap: Bitmap?)

    abstract fun onLoadFailed()

    final override fun onBitmapLoaded(bitmap: Bitmap?) {
        if (bitmap != null) onResourceReady(bitmap) else onLoadFailed()
    }
}
