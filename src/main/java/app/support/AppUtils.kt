package app.support

import android.view.View

/** findChildViewById under the name the dialogs import. */
object AppUtils {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = app.util.findChildViewById(rootView, id)
}
