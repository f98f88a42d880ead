package app.images

import android.graphics.drawable.Drawable

/** Something that holds a drawable (AttributionTracker.toBitmap reads its bitmap). */
interface DrawableWrapper {
    fun getDrawable(): Drawable?
}
