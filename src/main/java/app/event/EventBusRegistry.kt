package app.event

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import app.bridge.AppContext

/**
 * The one request queue. Each request is tagged with its owner (a screen, or null), so that
 * unregister(owner) cancels what the owner still waits for and its callbacks never run.
 * register, subscribe, observe, post and send all add a request.
 */
object EventBusRegistry {
    private val queue: RequestQueue by lazy { Volley.newRequestQueue(AppContext.get()) }

    @JvmStatic
    fun register(request: Request<*>, owner: Any?) {
        request.setTag(owner)
        queue.add(request)
    }

    @JvmStatic
    fun subscribe(request: Request<*>, owner: Any?) = register(request, owner)

    @JvmStatic
    fun observe(request: Request<*>, owner: Any?) = register(request, owner)

    @JvmStatic
    fun post(request: Request<*>, owner: Any?) = register(request, owner)

    @JvmStatic
    fun send(request: Request<*>, owner: Any?) = register(request, owner)

    /** Cancels every request added with this owner. */
    @JvmStatic
    fun unregister(owner: Any) {
        queue.cancelAll(owner)
    }
}
