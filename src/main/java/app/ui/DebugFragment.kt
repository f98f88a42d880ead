/*
 * Debug screen with three buttons: one goes through OpenPageClickListener, one flips a stored
 * boolean preference, and one throws an uncaught exception. The view is inflated and bound in
 * onCreateView, and onViewCreated then pads it under the system bars and wires the buttons.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.edit
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import app.databinding.FragmentDebugBinding
import app.logic.Logger
import com.rensavo.gybooster.R

class DebugFragment : Fragment() {
    lateinit var binding: FragmentDebugBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_debug, container, false)
        binding = FragmentDebugBinding.bind(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the top by the system bar inset, read through the older API below Android R; the
        // insets are returned unconsumed so child views still receive them.
        view.setOnApplyWindowInsetsListener { v, insets ->
            @Suppress("DEPRECATION")
            val top = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R ->
                    insets.systemWindowInsetTop
                else ->
                    insets.getInsets(WindowInsets.Type.systemBars()).top
            }
            v.updatePadding(top = top)
            insets
        }
        binding.frontEndDebugging.setOnClickListener(OpenPageClickListener(this, 0))
        binding.enableBlockDot.setOnClickListener {
            val prefs = app.bridge.ConfigHolder.prefs()
            // The key BoostConfigCallback reads; a missing key counts as true, so the first tap
            // stores false.
            val value =
                prefs.getBoolean("enable_block_dot", true)
            val nextValue = !value
            prefs.edit {
                putBoolean("enable_block_dot", nextValue)
            }
            // Each tap flips the stored value and logs the new one at debug level.
            Logger.log(
                "nextValue: $nextValue",
                level = Logger.LEVEL_DEBUG
            )
        }
        binding.javaCrashTest.setOnClickListener {
            // Thrown on the main thread and never caught, so it ends the process.
            throw IllegalStateException("java crash test")
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
