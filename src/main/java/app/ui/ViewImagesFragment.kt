/*
 * Shows a full-screen pager of images given in a ViewImagesParam argument, opening at the
 * requested index and titling each page with its position and the total. onCreateView builds the
 * binding. onViewCreated installs an insets listener and a back handler, then registers the page
 * callback before setting the adapter, so selections update the title. Entry and exit slide in
 * from and out to the right.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import app.adapter.ImagePagerAdapter
import app.databinding.ViewImagesBinding
import app.support.AppUtils
import com.rensavo.gybooster.response.ViewImagesParam

class ViewImagesFragment : BaseFragment() {

    lateinit var binding: ViewImagesBinding

    /**
     * transit and nextAnim are ignored; only the enter flag picks between the two animations.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return AnimationUtils.loadAnimation(activity,
            if (enter) com.rensavo.gybooster.R.anim.enter_from_right else com.rensavo.gybooster.R.anim.exit_to_right
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(com.rensavo.gybooster.R.layout.fragment_view_images, container, false)
        // Bind the views; a missing one is reported by its resource name
        var missingId = com.rensavo.gybooster.R.id.back
        // missingId tracks the view being looked up, so the exception names the first absent one;
        // right and top_bar are checked but not kept in the binding.
        val back = AppUtils.findChildViewById<ImageView>(rootView, com.rensavo.gybooster.R.id.back)
        if (back != null) {
            missingId = com.rensavo.gybooster.R.id.pager
            val pager = AppUtils.findChildViewById<ViewPager2>(rootView, com.rensavo.gybooster.R.id.pager)
            if (pager != null) {
                missingId = com.rensavo.gybooster.R.id.right
                if (AppUtils.findChildViewById<ImageView>(rootView, com.rensavo.gybooster.R.id.right) != null) {
                    missingId = com.rensavo.gybooster.R.id.status_bar
                    val statusBar = AppUtils.findChildViewById<View>(rootView, com.rensavo.gybooster.R.id.status_bar)
                    if (statusBar != null) {
                        missingId = com.rensavo.gybooster.R.id.title
                        val title = AppUtils.findChildViewById<TextView>(rootView, com.rensavo.gybooster.R.id.title)
                        if (title != null) {
                            missingId = com.rensavo.gybooster.R.id.top_bar
                            if (AppUtils.findChildViewById<RelativeLayout>(rootView, com.rensavo.gybooster.R.id.top_bar) != null) {
                                val root = rootView as ConstraintLayout
                                binding = ViewImagesBinding(root, back, pager, statusBar, title)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnApplyWindowInsetsListener(ViewImagesInsetsListener(this))

        // Back is wired before the argument check, so it works even when no images are passed.
        binding.back.setOnClickListener(PopBackClickListener(this))

        // Without a "param" argument the pager gets no adapter and the title is left as laid out.
        arguments?.getParcelable<ViewImagesParam>("param")?.let { viewParam ->
            binding.pager.apply {
                // Registered before the adapter and starting position are set, so page selections
                // caused by them also reach the title.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // position is zero-based, so the third of five images gives the arguments
                        // 3 and 5.
                        binding.title.text = getString(
                            com.rensavo.gybooster.R.string.view_images_title,
                            position + 1,
                            viewParam.images.size
                        )
                    }
                })

                // submitList gives the adapter the same image list whose size the title uses as
                // its total.
                adapter = ImagePagerAdapter().apply {
                    submitList(viewParam.images)
                }
                // Opens at the image the page asked for.
                setCurrentItem(viewParam.index, false)
            }
        }
    }

    companion object {
        const val initialState = 0
    }
}
