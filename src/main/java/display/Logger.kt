package display

import android.content.Context
import android.util.TypedValue

/** Display helper that the share screens reach under this name. */
object Logger {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }
}
