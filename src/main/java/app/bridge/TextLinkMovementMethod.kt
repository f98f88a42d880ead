/*
 * Turns a finger lift over a ClickableUrlSpan into binder.bind with the view and that span's URL.
 * Every other touch falls through to LinkMovementMethod's own handling.
 */
package app.bridge

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/** Scrolls and selects like LinkMovementMethod; a tap on a ClickableUrlSpan hands its URL to binder. */
class TextLinkMovementMethod(val binder: TextBinder) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Maps the touch point into layout coordinates by subtracting padding and adding
            // scroll; for example, x 120 with left padding 20 and scrollX 0 gives 100.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                // Only the first ClickableUrlSpan at that character offset is used.
                val span = buffer.getSpans(offset, offset, ClickableUrlSpan::class.java).firstOrNull()
                if (span != null) {
                    binder.bind(widget, span.url)
                    // Returning true consumes the lift, so the superclass does not handle the same
                    // tap again.
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
