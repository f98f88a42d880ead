/*
 * Shows a non-cancellable rating prompt as a dialog. onCreateView builds binding from the required
 * views, onStart sizes the window, and onViewCreated, which needs binding, logs a RatingShowEvent
 * and wires the buttons from the rating section of the stored config.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.bridge.ConfigHolder
import app.databinding.RateDialogBinding
import app.helper.ViewFinder
import app.log.BaseLog
import app.log.RatingShowEvent
import com.rensavo.gybooster.R
import com.makeramen.roundedimageview.RoundedImageView

class RateDialogFragment : DialogFragment() {

    lateinit var binding: RateDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_guide_to_rate_dialog, container, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.close
        // Lookups run in order and missingId tracks the current one, so the exception names the
        // first view the layout lacks; the message view is found under R.id.content.
        val close = ViewFinder.findChildViewById<ImageView>(view, R.id.close)
        if (close != null) {
            missingId = R.id.content
            val message = ViewFinder.findChildViewById<TextView>(view, R.id.content)
            if (message != null) {
                missingId = R.id.give_praise
                val givePraise = ViewFinder.findChildViewById<AppCompatButton>(view, R.id.give_praise)
                if (givePraise != null) {
                    missingId = R.id.guideline
                    // guideline, image and main_content are only checked for presence and are not
                    // put into the binding.
                    if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                        missingId = R.id.image
                        if (ViewFinder.findChildViewById<RoundedImageView>(view, R.id.image) != null) {
                            missingId = R.id.main_content
                            if (ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.main_content) != null) {
                                missingId = R.id.make_a_suggestion
                                val makeSuggestion =
                                    ViewFinder.findChildViewById<AppCompatButton>(view, R.id.make_a_suggestion)
                                if (makeSuggestion != null) {
                                    missingId = R.id.title
                                    val title = ViewFinder.findChildViewById<TextView>(view, R.id.title)
                                    if (title != null) {
                                        // The root must be a RelativeLayout; any other root type
                                        // fails this cast.
                                        val root = view as RelativeLayout
                                        binding = RateDialogBinding(
                                            root, close, message, givePraise, makeSuggestion, title
                                        )
                                        return root
                                    }
                                }
                            }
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
        // dialog is null when the fragment is not shown as a dialog, and then nothing changes;
        // otherwise the window width comes from dialog_width and the window background is removed,
        // so only the layout's own background is drawn.
        dialog?.window?.let { window ->
            window.attributes.width = resources.getDimensionPixelSize(R.dimen.dialog_width)
            window.setBackgroundDrawable(null)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set here, so back presses and taps outside do not dismiss the dialog.
        isCancelable = false
        // 对话框展示日志
        BaseLog.log(RatingShowEvent())

        // Close always works; with no config or no rating, the layout's own texts stay and the
        // other buttons get no listener.
        binding.close.setOnClickListener(CloseClickListener(this, 0))
        // rating is read once here, so later config changes do not update a dialog that is already
        // open; RateClickListener receives the same rating object.
        ConfigHolder.config()?.rating?.let { rating ->
            binding.title.text = rating.title
            binding.message.text = rating.message

            binding.makeSuggestion.setOnClickListener(MultiActionClickListener(this, 1))
            binding.givePraise.setOnClickListener(RateClickListener(this, rating))
        }
    }
}
