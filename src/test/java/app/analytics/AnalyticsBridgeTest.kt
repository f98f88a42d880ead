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

        forwarder.logEvent("early", Bundle())
        forwarder.register { crumbs.add(it) }
        forwarder.logEvent("buy", Bundle().apply { putInt("value", 3) })

        assertEquals(listOf("\$A\$:{\"name\":\"buy\",\"parameters\":{\"value\":3}}"), crumbs)
    }

    @Test
    fun dispatcherHandsEventsToItsListener() {
        val seen = mutableListOf<Bundle>()
        val event = Bundle().apply { putString("name", "open") }
        EventDispatcher { seen.add(it) }.dispatch(event)
        assertEquals(listOf(event), seen)
    }
}
