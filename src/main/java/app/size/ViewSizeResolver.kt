/*
 * An interface for resolvers tied to a view, with helpers that turn its layout params, measured
 * size and padding into a PixelSize. computeSize resolves the width first and returns null before
 * computing the height if the width is unknown. A null result makes RealViewSizeResolver wait for
 * a pre-draw pass.
 */
package app.size

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver

interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    val subtractPadding: Boolean

    object ViewSizeUtils {

        // Falls back to the view's current observer when the given one is no longer alive.
        fun removePreDrawListenerSafely(resolver: ViewSizeResolver<*>, viewTreeObserver: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
            viewTreeObserver.takeIf { it.isAlive }?.removeOnPreDrawListener(listener) ?: resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }

        fun <T : View> computeSize(resolver: ViewSizeResolver<T>): PixelSize? {
            // Missing layoutParams are treated as -1, the MATCH_PARENT value. This skips the first
            // step and the WRAP_CONTENT fallback in computeDimension.
            val w = computeDimension(resolver, resolver.view.layoutParams?.width ?: -1, resolver.view.width, if (resolver.subtractPadding) {
                resolver.view.paddingLeft + resolver.view.paddingRight
            } else {
                0
            }, true)

            // Returning early skips the height work whenever the width cannot be resolved yet.
            if (w <= 0) {
                return null
            }

            val h = computeDimension(resolver, resolver.view.layoutParams?.height ?: -1, resolver.view.height, if (resolver.subtractPadding) {
                resolver.view.paddingTop + resolver.view.paddingBottom
            } else {
                0
            }, false)

            return if (h <= 0) {
                null
            } else {
                PixelSize(w, h)
            }
        }

        // Prefers the layout param size, then the measured size; WRAP_CONTENT falls back to the display size.
        fun <T : View> computeDimension(resolver: ViewSizeResolver<T>, paramSize: Int, viewSize: Int, paddingSize: Int, isWidth: Boolean): Int {
            // For example, a width param of 300 with 20+20 padding gives 260. MATCH_PARENT (-1)
            // and WRAP_CONTENT (-2) stay negative after subtracting padding, so they move on to
            // the measured size.
            paramSize.minus(paddingSize).let {
                if (it > 0) {
                    return it
                }
            }

            // For example, a view measured at 1080 with 16 total padding gives 1064. A view not
            // yet measured (0) falls through to the next step.
            viewSize.minus(paddingSize).let {
                if (it > 0) {
                    return it
                }
            }

            // Only WRAP_CONTENT reaches the display fallback, and that fallback ignores padding.
            // Any other case returns -1, which makes computeSize return null.
            return if (paramSize == WRAP_CONTENT) {
                val displayMetrics = resolver.view.context.resources.displayMetrics
                if (isWidth) {
                    displayMetrics.widthPixels
                } else {
                    displayMetrics.heightPixels
                }
            } else {
                -1
            }
        }
    }
}
