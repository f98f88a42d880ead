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
import androidx.navigation.fragment.findNavController
import app.bridge.Prefs
import app.databinding.DebugBinding
import app.logic.Logger
import com.rensavo.gybooster.R

class DebugFragment : Fragment() {
    private lateinit var binding: DebugBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_debug, container, false)
        binding = DebugBinding.bind(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the top by the status bar inset so the content starts below it; the insets are
        // returned unconsumed.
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
        binding.frontEndDebugging.setOnClickListener {
            findNavController().navigate(R.id.action_debugFragment_to_frontEndDebuggingFragment)
        }
        binding.enableBlockDot.setOnClickListener {
            val prefs = app.bridge.ConfigHolder.prefs()
            // A missing key counts as false, so the first tap stores true.
            val value =
                prefs.getBoolean(Prefs.DISABLE_GATHER_BLOCK_DOT, false)
            // Each tap flips the stored flag.
            val nextValue = !value
            prefs.edit {
                putBoolean(Prefs.DISABLE_GATHER_BLOCK_DOT, nextValue)
            }
            Logger.log(
                "nextValue: $nextValue",
                level = Logger.LEVEL_DEBUG
            )
        }
        binding.javaCrashTest.setOnClickListener {
            // The exception is never caught, so tapping this crashes the app.
            throw IllegalStateException("java crash test")
        }
    }


    companion object
}
