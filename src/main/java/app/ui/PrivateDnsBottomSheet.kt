/*
 * Bottom sheet with no cancel that logs a show event and shows an explanation text in which one
 * colored range opens a web page. Its two setting buttons are handled by FragmentClickListener and
 * NavigateClickListener, and the close button dismisses it.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.AttributionTracker
import api.ServerUrls
import app.util.WebNavigator
import app.databinding.PrivateDnsBinding
import app.log.BaseLog
import app.log.SettingsBeforeAccShowEvent
import com.rensavo.gybooster.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Not cancelable, so it closes only through the close button or the two settings buttons.
 */
class PrivateDnsBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: PrivateDnsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme of 0 lets the style pick its default theme.
        setStyle(STYLE_NORMAL, 0)
        isCancelable = false
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_settings_before_acc_bottom_sheet,
            container,
            false
        )
        binding = PrivateDnsBinding.bind(view)
        return view
    }


    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the dialog and its window exist, so it governs how the window
        // is shown.
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.CBDNoEnterAnimation)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BaseLog.log(SettingsBeforeAccShowEvent())
        val text = getString(R.string.reason_for_deactivating_private_dns)
        val spannable = SpannableString(text)
        // Characters 38 up to 45 get both the click span and the color; the string resource must
        // be at least 45 characters long, or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(OpenUrlSpan(), 38, 45, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#2F86F6")),
            38,
            45,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.reasonForDeactivatingPrivateDns.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.reasonForDeactivatingPrivateDns.movementMethod = LinkMovementMethod.getInstance()
        // Both open the system Private DNS settings; the toggle is clicked again on return.
        binding.goToDeactivatePrivateDns.setOnClickListener(FragmentClickListener(this, 1))
        binding.goToDeactivatePrivateDnsIcon.setOnClickListener(NavigateClickListener(this, 2))
        binding.close.setOnClickListener {
            dismiss()
        }
    }


    class OpenUrlSpan : ClickableSpan() {
        /**
         * Builds the URL from the server base, the message path and an id chosen by whether this
         * is a test build, then hands it to WebNavigator with the tapped view's context.
         */
        override fun onClick(widget: View) {
            val urlString =
                "${ServerUrls.baseUrl()}/message/" +
                        if (AttributionTracker.isTestBuild()) "619c9b0007fef76610bd0563"
                        else "619c9b6d3e9ef1e3e7bbbc3e"
            WebNavigator.openUrl(
                widget.context,
                urlString
            )
        }
    }
}
