package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.ShareDialogBinding
import app.log.BaseLog
import app.log.InviteClickEvent
import com.rensavo.gybooster.R

class ShareDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ShareDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_share_dialog, container, false)
        binding = ShareDialogBinding.bind(view)
        return view
    }


    override fun onResume() {
        super.onResume()
        // Width is reapplied on every resume, and a null background removes the default dialog
        // frame.
        dialog?.window?.let { window ->
            window.attributes.width = resources.getDimensionPixelSize(R.dimen.dialog_width)
            window.setBackgroundDrawable(null)
        }
    }


    /**
     * Not cancelable, so back presses and outside taps do nothing and each button dismisses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        binding.close.setOnClickListener(ShareClickListener(this, 1))
        // Only this button writes the opt-out flag ("allow_to_show_share_alert", read by
        // BoostRunningObserver); the close button leaves it untouched.
        binding.doNotRemindAgain.setOnClickListener(ActionClickListener(this, 2))
        binding.goToShare.setOnClickListener {
            // Logs the invite click; the handler then dismisses and clicks the main share button.
            BaseLog.log(InviteClickEvent())
            MultiActionClickListener(this, 3).onClick(it)
        }
    }


}
