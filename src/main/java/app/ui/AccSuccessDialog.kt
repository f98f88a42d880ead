/*
 * Shows a message built from the acc_success_content string, the current mode title and the
 * acceleration type, in a dialog that cannot be dismissed by back press or an outside tap.
 * onCreateView builds the binding and onStart sizes the window. onViewCreated fills the text,
 * wires the two buttons and logs a show event.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment

import app.databinding.AccSuccessBinding
import app.log.AccSuccessShowEvent
import app.log.BaseLog
import app.support.AppUtils
import app.vpn.network.AccState

class AccSuccessDialog : DialogFragment() {
    companion object {
        const val initialState = 0
    }

    private lateinit var binding: AccSuccessBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            com.rensavo.gybooster.R.layout.fragment_acc_success_dialog,
            container,
            false
        )
        // Bind the views; a missing one is reported by its resource name
        var missingId = com.rensavo.gybooster.R.id.content
        // missingId always names the view being looked up, so the exception reports the first
        // absent one; guideline and title are checked but not bound.
        val content = AppUtils.findChildViewById<TextView>(rootView, com.rensavo.gybooster.R.id.content)
        if (content != null) {
            missingId = com.rensavo.gybooster.R.id.do_not_remind_again
            val doNotRemindAgain = AppUtils.findChildViewById<AppCompatButton>(rootView, com.rensavo.gybooster.R.id.do_not_remind_again)
            if (doNotRemindAgain != null) {
                missingId = com.rensavo.gybooster.R.id.guideline
                if (AppUtils.findChildViewById<Guideline>(rootView, com.rensavo.gybooster.R.id.guideline) != null) {
                    missingId = com.rensavo.gybooster.R.id.i_know
                    val iKnow = AppUtils.findChildViewById<AppCompatButton>(rootView, com.rensavo.gybooster.R.id.i_know)
                    if (iKnow != null) {
                        missingId = com.rensavo.gybooster.R.id.title
                        if (AppUtils.findChildViewById<TextView>(rootView, com.rensavo.gybooster.R.id.title) != null) {
                            val root = rootView as ConstraintLayout
                            binding = AccSuccessBinding(root, content, doNotRemindAgain, iKnow)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val lp = it.attributes
            // Width comes from the dialog_width dimension; clearing the background drawable
            // removes the window's default background.
            lp.width = resources.getDimensionPixelSize(com.rensavo.gybooster.R.dimen.dialog_width)
            it.setBackgroundDrawable(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses and outside taps do not dismiss the dialog.
        isCancelable = false

        // Drops "加速" from the mode title, so "X加速" becomes "X"; a null mode or title passes null,
        // which String.format prints as "null".
        val first = AccState.accMode?.title?.replace("加速", "")

        // The second argument is "应用" only for accType "av"; any other value, including null,
        // gives "游戏".
        binding.content.text = String.format(
            getString(com.rensavo.gybooster.R.string.acc_success_content),
            first,
            if (AccState.accType == "av") "应用" else "游戏",
        )

        binding.doNotRemindAgain.setOnClickListener(DialogButtonClickListener(this, 0))
        binding.iKnow.setOnClickListener(MultiClickListener(this, 0))

        // Logged on each view creation, after the text and listeners are set.
        BaseLog.log(AccSuccessShowEvent())
    }
}
