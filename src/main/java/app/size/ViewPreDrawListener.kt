/*
 * A pre-draw listener that tries computeSize on each pass. Once a size exists, it removes itself
 * and resumes the waiting continuation with that size. The isPreDrawDone flag stops a later
 * callback from resuming a second time, which a CancellableContinuation rejects with an exception.
 * Returning true lets every draw go ahead.
 */
package app.size

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ViewPreDrawListener(private val viewTreeObserver: ViewTreeObserver, private val resizer: CancellableContinuation<Size>, private val resolver: ViewSizeResolver<*>) : ViewTreeObserver.OnPreDrawListener {

    private var isPreDrawDone = false

    override fun onPreDraw(): Boolean {
        ViewSizeResolver.ViewSizeUtils.computeSize(resolver)?.let {
            ViewSizeResolver.ViewSizeUtils.removePreDrawListenerSafely(resolver, viewTreeObserver, this)
            if (!isPreDrawDone) {
                isPreDrawDone = true
                resizer.resume(it)
            }
        }
        return true
    }
}
