/*
 * A cancellation handler that removes a pre-draw listener from the view's observer, whatever the
 * cause. RealViewSizeResolver registers it so that a cancelled wait leaves no listener attached.
 */
package app.size

import android.view.View
import android.view.ViewTreeObserver

internal class PreDrawListenerRemover<T : View>(private val viewTreeObserver: ViewTreeObserver, private val preDrawListener: ViewTreeObserver.OnPreDrawListener, private val resolver: ViewSizeResolver<T>) : (Throwable?) -> Unit {
    
    override fun invoke(cause: Throwable?) {
        ViewSizeResolver.ViewSizeUtils.removePreDrawListenerSafely(resolver, viewTreeObserver, preDrawListener)
    }
}
