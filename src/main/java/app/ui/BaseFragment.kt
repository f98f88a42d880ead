package app.ui

import androidx.fragment.app.Fragment
import app.event.EventBusRegistry
import app.network.Observable

open class BaseFragment : Fragment() {
    override fun onDestroy() {
        EventBusRegistry.register(this)
        super.onDestroy()
    }


    /**
     * Hands the request to EventBusRegistry with this fragment as its subscriber.
     */
    fun <T> observe(request: Observable<T>) {
        EventBusRegistry.subscribe(request, this)
    }
}
