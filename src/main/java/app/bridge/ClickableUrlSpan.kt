package app.bridge

import android.text.style.URLSpan
import android.view.View

/**
 * A link in a text. Its tap is not handled here: TextLinkMovementMethod hands the URL to its
 * TextBinder.
 */
class ClickableUrlSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {}
}
