/*
 * A Switch whose measured track width is capped at a maxWidth dimension taken from XML, by
 * overwriting the platform Switch's private mSwitchWidth field by reflection after each measure.
 */
package com.rensavo.gybooster.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import com.rensavo.gybooster.R
import kotlin.math.min

@SuppressLint("UseSwitchCompatOrMaterialCode")
class MaxWidthSwitch(context: Context, attrs: AttributeSet?) : Switch(context, attrs) {

    private var maxWidth = 0f

    init {
        val taa = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthSwitch)
        // Index 0 of the MaxWidthSwitch styleable; when unset it is 0f, and min then caps the
        // width at 0.
        maxWidth = taa.getDimension(0, 0f)
        taa.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 把开关宽度限制为不超过maxWidth
        try {
            val field = Switch::class.java.getDeclaredField("mSwitchWidth")
            field.isAccessible = true
            val switchWidth = (field[this] ?: return) as Int
            field[this] = min(switchWidth.toFloat(), maxWidth).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
