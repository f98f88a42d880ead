/*
 * Resolves to the pixel size of the whole display for the given context, read again on each call.
 * Two resolvers are equal when their contexts are equal, and they hash by the context.
 */
package app.size

import android.content.Context

internal class DisplaySizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): PixelSize {
        val displayMetrics = context.resources.displayMetrics
        // PixelSize requires both values to be above zero, so a zero display dimension would throw
        // here.
        return PixelSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is DisplaySizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }

    override fun toString(): String {
        return "DisplaySizeResolver(context=$context)"
    }
}
