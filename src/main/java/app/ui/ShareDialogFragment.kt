package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.bridge.Prefs
import app.databinding.ShareDialogBinding
import app.log.BaseLog
import app.log.InviteClickEvent
import com.rensavo.gybooster.R

class ShareDialogFragment : DialogFragment() {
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
        binding.close.setOnClickListener {
            dismiss()
        }
        // Only this button writes the opt-out flag; the close button leaves it untouched.
        binding.doNotRemindAgain.setOnClickListener {
            dismiss()
            val prefs = app.bridge.ConfigHolder.prefs()
            prefs.edit {
                putBoolean(Prefs.SHARE_DIALOG_DO_NOT_REMIND_AGAIN, true)
            }
        }
        binding.goToShare.setOnClickListener {
            // Dismisses first, then logs the invite click before moving to the referral screen.
            dismiss()
            BaseLog.log(InviteClickEvent())
            findNavController().navigate(R.id.action_homeFragment_to_referralFragment)
        }
    }


}
