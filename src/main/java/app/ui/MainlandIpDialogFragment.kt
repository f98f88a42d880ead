/*
 * Non-cancelable dialog shown at a fixed width with no window background. It logs a show event
 * each time its view is created, and its one button is handled by DialogButtonClickListener.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.MainlandIpDialogBinding
import app.log.BaseLog
import app.log.MainlandIpShowEvent
import com.rensavo.gybooster.R

class MainlandIpDialogFragment : DialogFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: MainlandIpDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mainland_ip_dialog, container, false)
        binding = MainlandIpDialogBinding.bind(view)
        return view
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, when the dialog window exists; clearing the window background lets
        // the layout's own drawing show at the dimen width.
        dialog?.window?.let { window ->
            window.attributes.width = resources.getDimensionPixelSize(R.dimen.dialog_width)
            window.setBackgroundDrawable(null)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        binding.iKnow.setOnClickListener(DialogButtonClickListener(this, 1))
        BaseLog.log(MainlandIpShowEvent())
    }


}
