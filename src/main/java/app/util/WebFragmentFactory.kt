/*
 * Builds a WebViewFragment that carries a url, two flags and a source tag in its arguments bundle,
 * under the keys WebViewFragment reads.
 */
package app.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.WebViewFragment

/** Makes the in-app web page fragment with the arguments WebViewFragment reads. */
object WebFragmentFactory {
    @JvmStatic
    fun create(url: String, activityMode: Boolean, isFeedback: Boolean, source: String): Fragment {
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putBoolean("activity_mode", activityMode)
        bundle.putBoolean("is_feedback", isFeedback)
        bundle.putString("source", source)
        return WebViewFragment().apply { arguments = bundle }
    }

    /**
     * The debug variant sets both flags false and the source to "debug", so createDefault("")
     * gives an empty url.
     */
    @JvmStatic
    fun createDefault(url: String): Fragment = create(url, false, false, "debug")
}
