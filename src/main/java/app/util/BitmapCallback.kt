package app.util

import android.graphics.Bitmap

/** Receives an image loaded by the image loader da.d, on the main thread; null when loading failed. */
interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
