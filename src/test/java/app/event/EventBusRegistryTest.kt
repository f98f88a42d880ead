/*
 * Registers Volley StringRequests against owner objects through register, subscribe and observe,
 * then checks that unregister(owner) cancels only that owner's requests. The requests are never
 * sent; only their cancelled flag is read.
 */
package app.event

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBusRegistryTest {

    private fun request() = StringRequest("http://127.0.0.1:9/none", Response.Listener<String> { }, Response.ErrorListener { })

    @Test
    fun unregisterCancelsOnlyTheOwnersRequests() {
        val screen = Any()
        val other = Any()
        val mine = request()
        val mine2 = request()
        val theirs = request()
        EventBusRegistry.register(mine, screen)
        EventBusRegistry.subscribe(mine2, screen)
        EventBusRegistry.observe(theirs, other)

        // Unregistering screen must leave theirs running until other is unregistered as well.
        EventBusRegistry.unregister(screen)

        assertTrue(mine.isCanceled)
        assertTrue(mine2.isCanceled)
        assertFalse(theirs.isCanceled)
        EventBusRegistry.unregister(other)
        assertTrue(theirs.isCanceled)
    }
}
