/*
 * Robolectric tests of two analytics pieces. BreadcrumbForwarder turns events into breadcrumb
 * strings for a registered handler, and EventDispatcher passes each logged Bundle to its listener.
 */
package app.analytics

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsBridgeTest {

    @Test
    fun analyticsEventsBecomeBreadcrumbsOnceALoggerIsRegistered() {
        val forwarder = BreadcrumbForwarder()
        val crumbs = mutableListOf<String>()

        // No handler is registered yet, and the assertion expects only the later event, so this
        // early event must not be held back and replayed.
        forwarder.onEvent("early", Bundle())
        forwarder.registerBreadcrumbHandler { crumbs.add(it) }
        forwarder.onEvent("buy", Bundle().apply { putInt("value", 3) })

        // The breadcrumb is the $A$: prefix followed by JSON of the event name and its bundle
        // parameters, with the int value kept as a number.
        assertEquals(listOf("\$A\$:{\"name\":\"buy\",\"parameters\":{\"value\":3}}"), crumbs)
    }

    @Test
    fun dispatcherHandsEventsToItsListener() {
        val seen = mutableListOf<Bundle>()
        val event = Bundle().apply { putString("name", "open") }
        EventDispatcher { seen.add(it) }.logEvent(event)
        assertEquals(listOf(event), seen)
    }
}
