/*
 * Resolves a view's size. If computeSize already succeeds, the size is returned at once. Otherwise
 * the call suspends until a pre-draw pass produces a size. The suspended path registers a
 * ViewPreDrawListener that resumes the continuation, plus a PreDrawListenerRemover that detaches
 * the listener on cancellation. Equality and the hash use the view and the padding flag.
 */
package app.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class RealViewSizeResolver<T : View>(override val view: T, override val subtractPadding: Boolean) : ViewSizeResolver<T> {

    override suspend fun size(): Size {
        return ViewSizeResolver.ViewSizeUtils.computeSize(this) ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            // The observer captured here is the one the listener is later removed from. Removal
            // falls back to the view's current observer if this one is no longer alive.
            val preDrawListener = ViewPreDrawListener(viewTreeObserver, continuation, this)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Without this handler, a cancelled request would leave the listener attached to the
            // observer.
            continuation.invokeOnCancellation(PreDrawListenerRemover(viewTreeObserver, preDrawListener, this))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealViewSizeResolver<*>) return false
        if (view != other.view) return false
        return subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "RealViewSizeResolver(view=$view, subtractPadding=${subtractPadding})"
    }
}
