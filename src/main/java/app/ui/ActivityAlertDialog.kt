/*
 * Shows a non-cancelable alert built from a Config.ActivityAlert passed in the fragment arguments.
 * onCreate reads the alert. onCreateView inflates the layout, checks that every required child
 * exists and builds the binding. onStart sizes the window, and onViewCreated wires the two buttons
 * and logs the showing. Both lateinit properties are set by the earlier steps before onViewCreated
 * reads them.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.databinding.ActivityDialogBinding
import app.image.target.ImageViewTarget
import app.log.ActivityAlertShowEvent
import app.log.BaseLog
import app.view.ViewFinder
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.Config
import com.makeramen.roundedimageview.RoundedImageView

class ActivityAlertDialog : DialogFragment() {

    lateinit var binding: ActivityDialogBinding
    lateinit var activityAlert: Config.ActivityAlert

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments must hold the alert under "activity_alert". A missing entry throws
            // here, and null arguments leave the property unset until its first read fails.
            activityAlert = it.getParcelable<Config.ActivityAlert>("activity_alert")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_activity_dialog, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = R.id.activity_image
        // Each lookup runs only if the previous one succeeded, so the first absent view stops the
        // chain and is the one reported. For example, with no close view the exception names
        // R.id.close's resource name.
        val image = ViewFinder.findChildViewById(view, R.id.activity_image) as RoundedImageView?
        if (image != null) {
            missingId = R.id.cancel
            // cancel and main_content are only checked for presence and are not kept in the
            // binding.
            if ((ViewFinder.findChildViewById(view, R.id.cancel) as RelativeLayout?) != null) {
                missingId = R.id.close
                val close = ViewFinder.findChildViewById(view, R.id.close) as ImageView?
                if (close != null) {
                    missingId = R.id.main_content
                    if ((ViewFinder.findChildViewById(view, R.id.main_content) as ConstraintLayout?) != null) {
                        missingId = R.id.participate_now
                        val participateNow =
                            ViewFinder.findChildViewById(view, R.id.participate_now) as AppCompatButton?
                        if (participateNow != null) {
                            // The inflated root must itself be a RelativeLayout, or this cast
                            // throws.
                            val root = view as RelativeLayout
                            binding = ActivityDialogBinding(root, image, close, participateNow)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The width comes from a dimension resource, and the window's background drawable is
            // removed. If there is no dialog or window, nothing changes.
            attributes.width = resources.getDimensionPixelSize(R.dimen.dialog_width)
            setBackgroundDrawable(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps do not dismiss the dialog, so its buttons are the only way
        // out.
        isCancelable = false
        da.d.c().d(activityAlert.imageUrl, null, null, ImageViewTarget(binding.image))
        // Close counts the showing towards display_maximum_limit; participate marks the alert
        // participated and opens its direct_url.
        binding.close.setOnClickListener(AlertClickListener(this, 0))
        binding.participateNow.setOnClickListener(NavigateClickListener(this, 0))
        // Logged each time the view is created, keyed by the alert id.
        BaseLog.log(ActivityAlertShowEvent(activityAlert.id))
    }

    companion object {
        @JvmField
        val companion = this
    }

}
