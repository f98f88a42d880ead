/*
 * Checks that a ReferencedViewHelper subclass given visibility and elevation as XML attributes
 * passes them to the views whose ids it references once its layout becomes the content view, and
 * leaves other views alone. Group adds nothing but the constructor that takes an AttributeSet,
 * which Robolectric builds here.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferencedViewHelperTest {

    class Group(context: Context, attrs: AttributeSet?) : ReferencedViewHelper(context, attrs)

    @Test
    fun passesVisibilityAndElevationToReferencedViewsWhenSetInXml() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = ConstraintLayout(activity)
        val child = View(activity).apply { id = 42; translationZ = 1f }
        val other = View(activity).apply { id = 43 }
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.visibility, "invisible")
            .addAttribute(android.R.attr.elevation, "4px")
            .build()
        /**
         * Only id 42 is referenced, so view 43 must keep its default visibility.
         */
        val group = Group(activity, attrs).apply { referencedIds = intArrayOf(42) }
        layout.addView(child)
        layout.addView(other)
        layout.addView(group)

        activity.setContentView(layout)

        assertEquals(View.INVISIBLE, child.visibility)
        /**
         * Expected 5: the 4px elevation plus the child's own translationZ of 1.
         */
        assertEquals(5f, child.translationZ, 0.001f)
        assertEquals(View.VISIBLE, other.visibility)
    }
}
