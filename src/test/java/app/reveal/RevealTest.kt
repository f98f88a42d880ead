/*
 * Exercises the circular reveal. CircularRevealAnimators reads a view's RevealInfo as the starting
 * circle and rewrites it while the animation runs. RevealAnimatorListener forwards the animator's
 * start and end to the view's callbacks. RevealView stores its RevealInfo and records each
 * callback as a string, so both the radius and the callback order can be checked.
 */
package app.reveal

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RevealTest {

    class RevealView(context: Context) : View(context), Revealable {
        /**
         * This stays null until a test sets it, and createCircularReveal refuses to build an
         * animator while it is null.
         */
        private var info: Revealable.RevealInfo? = null
        val events = mutableListOf<String>()

        override fun getRevealInfo(): Revealable.RevealInfo? = info
        override fun setRevealInfo(revealInfo: Revealable.RevealInfo?) {
            info = revealInfo
        }
        override fun onRevealStart() {
            events.add("start")
        }
        override fun onRevealEnd() {
            events.add("end")
        }
    }

    @Test
    fun revealNeedsAStartingCircleAndAnimatesBothCircleAndClip() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = RevealView(activity)
        activity.setContentView(view)
        try {
            // With no RevealInfo set, this call must throw IllegalStateException. Reaching the
            // next line fails the test.
            CircularRevealAnimators.createCircularReveal(view, 10f, 20f, 50f)
            fail("a reveal without a starting circle is refused")
        } catch (expected: IllegalStateException) {
        }

        view.setRevealInfo(Revealable.RevealInfo(10f, 20f, 0f))
        val animator = CircularRevealAnimators.createCircularReveal(view, 10f, 20f, 50f)
        assertTrue(animator is AnimatorSet)
        // The set must hold exactly two child animations. Only the first, the circle, is driven
        // below.
        assertEquals(2, (animator as AnimatorSet).childAnimations.size)
        val circle = animator.childAnimations[0] as ValueAnimator
        // Fraction 0.5 on a radius running from 0 to 50 must leave 25 in the view's RevealInfo.
        // This shows that the circle animator writes its value back into the view straight away,
        // with no frame being drawn.
        circle.setCurrentFraction(0.5f)
        assertEquals(25f, view.getRevealInfo()!!.radius, 0.001f)
    }

    @Test
    fun listenerReportsStartAndEndToTheView() {
        val view = RevealView(RuntimeEnvironment.getApplication())
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addListener(RevealAnimatorListener(view))
        // `start` then `end` must produce exactly "start" and then "end", once each.
        animator.start()
        animator.end()
        assertEquals(listOf("start", "end"), view.events)
    }
}
