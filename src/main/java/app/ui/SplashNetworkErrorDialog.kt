/*
 * Shows a non-cancellable network error dialog whose only control is the refresh button, wired to
 * ButtonClickListener with this dialog and index 1; onCreateView must succeed before onViewCreated
 * reads binding.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.databinding.SplashNetworkErrorBinding
import app.helper.ViewFinder
import com.rensavo.gybooster.R

class SplashNetworkErrorDialog : DialogFragment() {

    lateinit var binding: SplashNetworkErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so back presses and taps outside never
        // dismiss it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_splash_network_error, container, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var missingId = R.id.icon
        // The icon is only checked for presence; a missing icon or refresh button throws with that
        // view's resource name.
        if (ViewFinder.findChildViewById<ImageView>(view, R.id.icon) != null) {
            missingId = R.id.refresh
            val refresh = ViewFinder.findChildViewById<AppCompatButton>(view, R.id.refresh)
            if (refresh != null) {
                val root = view as ConstraintLayout
                binding = SplashNetworkErrorBinding(root, refresh)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Width comes from dialog_width and the window background is removed; nothing happens when
        // there is no dialog.
        dialog?.window?.let { window ->
            window.attributes.width = resources.getDimensionPixelSize(R.dimen.dialog_width)
            window.setBackgroundDrawable(null)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.refresh.setOnClickListener(ButtonClickListener(this, 1))
    }
}
