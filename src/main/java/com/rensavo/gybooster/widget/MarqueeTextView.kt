/*
 * Makes a single-line text view scroll its text as an endless marquee. The framework scrolls a
 * marquee only for a view that is selected or focused, so the view selects itself before drawing
 * and always reports focus. Focus-loss events are dropped before they reach the superclass.
 */
package com.rensavo.gybooster.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView(
    context: Context,
    attr: AttributeSet?
) : AppCompatTextView(context, attr, 0) {

    init {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSingleLine = true
        // -1 makes the marquee repeat without limit.
        marqueeRepeatLimit = -1
    }

    override fun onPreDraw(): Boolean {
        // Selecting on each pre-draw starts the marquee without the user having to select the
        // view.
        if (!isSelected) {
            isSelected = true
        }
        return super.onPreDraw()
    }

    // Always report focus so the marquee keeps scrolling
    override fun hasFocus(): Boolean {
        return true
    }

    override fun isFocused(): Boolean {
        return true
    }

    /**
     * Only focus gains reach the superclass, so losing focus never stops the scrolling.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true)
        }
    }
}
