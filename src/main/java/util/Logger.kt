package util

import android.content.Context

/** Display helper under the name BaseShareImageView imports. */
object Logger {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = display.Logger.dpToPx(context, dp)
}
