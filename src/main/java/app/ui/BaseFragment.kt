/*
 * Lets fragments tie requests to themselves through EventBusRegistry, and unregisters the fragment
 * from it in onDestroy, before calling super.
 */
package app.ui

import androidx.fragment.app.Fragment
import app.event.EventBusRegistry
import network.HttpRequest

open class BaseFragment : Fragment() {
    override fun onDestroy() {
        EventBusRegistry.unregister(this)
        super.onDestroy()
    }


    fun observe(request: HttpRequest<*>) {
        EventBusRegistry.subscribe(request, this)
    }
}
