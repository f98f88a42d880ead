package app.helper

import androidx.fragment.app.Fragment
import app.util.WebFragmentFactory

/** The web page fragment that AboutFragment opens for a tapped link. */
object WebFragment {
    fun newInstance(url: String): Fragment = WebFragmentFactory.create(url, false, false, "about")
}
