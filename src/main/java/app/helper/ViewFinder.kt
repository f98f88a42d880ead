package app.helper

import android.view.View

/** findChildViewById under the name the dialogs import. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = app.util.findChildViewById(rootView, id)
}
