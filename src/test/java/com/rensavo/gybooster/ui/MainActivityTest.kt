package com.rensavo.gybooster.ui

import android.view.View
import com.rensavo.gybooster.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 2: the launcher activity starts with its layout. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithItsLayout() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            assertNotNull(activity.findViewById<View>(R.id.container))
            assertTrue(activity.q().findFragmentById(R.id.main) is MainFragment)
            assertTrue(activity.q().findFragmentById(R.id.splash) is SplashFragment)
        }
    }
}
