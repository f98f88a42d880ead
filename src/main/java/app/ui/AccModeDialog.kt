/*
 * Shows a bottom sheet that lists acceleration modes from the shared config and lets the user
 * switch between the "av" and "game" lists. onCreateView inflates the layout and builds the
 * binding, and onViewCreated and populateModes both depend on it, so they must run after it.
 * onViewCreated reads both mode lists once and shows the one matching AccState.accType. It also
 * hands both lists and a shared row count to the switch listener. populateModes rebuilds the
 * container and pads the shorter list with invisible rows, so the sheet keeps one height whichever
 * list is shown.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.bridge.ConfigHolder
import app.databinding.AccModeDialogBinding
import app.databinding.AccModeItemBinding
import app.support.AppUtils
import app.text.StringUtils
import app.vpn.network.AccState
import com.rensavo.gybooster.response.Config
import com.rensavo.gybooster.ui.MainFragment
import com.rensavo.gybooster.ui.MaxWidthSwitch
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AccModeDialog : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccModeDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(com.rensavo.gybooster.R.layout.dialog_common_bottom_sheet, container, false)
        // Bind the views; a missing one is reported by its resource name
        var missingId = com.rensavo.gybooster.R.id.acc_type
        // Each lookup first moves missingId to the view being checked, so when the chain falls
        // through it names the first absent view; if close is missing, the message reports close.
        // acc_type, both dividing lines and title are only checked for presence and are not kept
        // in the binding.
        if (AppUtils.findChildViewById<TextView>(rootView, com.rensavo.gybooster.R.id.acc_type) != null) {
            missingId = com.rensavo.gybooster.R.id.acc_type_switch
            val accTypeSwitch = AppUtils.findChildViewById<MaxWidthSwitch>(rootView, com.rensavo.gybooster.R.id.acc_type_switch)
            if (accTypeSwitch != null) {
                missingId = com.rensavo.gybooster.R.id.close
                val close = AppUtils.findChildViewById<ImageView>(rootView, com.rensavo.gybooster.R.id.close)
                if (close != null) {
                    missingId = com.rensavo.gybooster.R.id.dividing_line1
                    if (AppUtils.findChildViewById<View>(rootView, com.rensavo.gybooster.R.id.dividing_line1) != null) {
                        missingId = com.rensavo.gybooster.R.id.dividing_line2
                        if (AppUtils.findChildViewById<View>(rootView, com.rensavo.gybooster.R.id.dividing_line2) != null) {
                            missingId = com.rensavo.gybooster.R.id.item_container
                            val itemContainer = AppUtils.findChildViewById<LinearLayout>(rootView, com.rensavo.gybooster.R.id.item_container)
                            if (itemContainer != null) {
                                missingId = com.rensavo.gybooster.R.id.title
                                if (AppUtils.findChildViewById<TextView>(rootView, com.rensavo.gybooster.R.id.title) != null) {
                                    // Throws ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    val root = rootView as ConstraintLayout
                                    binding = AccModeDialogBinding(root, accTypeSwitch, close, itemContainer)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            context,
            theme
        ).apply {
            setOnShowListener(DialogShowListener.INSTANCE)
        }
    }

    override fun onStop() {
        super.onStop()
        // Changes the window's animation style when the fragment stops, so a later showing of the
        // same window uses CBDNoEnterAnimation instead of the style it started with.
        dialog?.window?.setWindowAnimations(com.rensavo.gybooster.R.style.CBDNoEnterAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.close.setOnClickListener(MultiActionClickListener(this, 0))

        // A null config yields null lists, which count as size 0 below; if both are null,
        // modeCount is 0 and the container stays empty.
        val avAccMode = ConfigHolder.getConfig()?.avAccModes
        val gameAccMode = ConfigHolder.getConfig()?.gameAccModes
        // 确保滚动区域高度一致
        val modeCount = maxOf(
            avAccMode?.size ?: 0,
            gameAccMode?.size ?: 0
        )

        // Set before the change listener is attached, so this first assignment does not reach it;
        // any accType other than "game", including null, shows the av list.
        binding.accTypeSwitch.isChecked = AccState.accType == "game"

        if (!binding.accTypeSwitch.isChecked) {
            populateModes(avAccMode, "av", modeCount)
        } else {
            populateModes(gameAccMode, "game", modeCount)
        }

        // The listener holds both lists and the shared count, the same values passed to
        // populateModes above.
        binding.accTypeSwitch.setOnCheckedChangeListener(
            AccListToggleListener(
                this,
                avAccMode,
                modeCount,
                gameAccMode
            )
        )
    }

    /**
     * Clears itemContainer, adds one row per mode, then adds totalCount minus the list size
     * invisible rows; with 3 av modes and totalCount 5, two placeholders follow. When the parent
     * is not a MainFragment it returns right after clearing, leaving the container empty.
     */
    fun populateModes(
        accModes: List<Config.AccMode>?,
        accType: String,
        totalCount: Int
    ) {
        binding.itemContainer.removeAllViews()
        val f = parentFragment
        if (f !is MainFragment) return

        // Inside this lambda the local binding shadows the fragment's; the inflate call still
        // reads the outer one because the local is not declared yet. Rows are inflated against
        // itemContainer and no addView follows.
        accModes?.forEachIndexed { index, mode ->

            val binding = AccModeItemBinding.inflate(
                layoutInflater,
                binding.itemContainer
            )

            binding.text.text = mode.title
            binding.desc.text = Html.fromHtml(mode.description)

            // The tick shows only when both the list type and the mode id match the current state;
            // INVISIBLE keeps its space so rows stay aligned.
            binding.check.visibility =
                if (AccState.accType == accType && AccState.accMode?.mode == mode.mode) View.VISIBLE else View.INVISIBLE

            // 如果是最后一项，隐藏分隔线
            if (index == accModes.size - 1) {
                binding.dividingLine.visibility = View.INVISIBLE
            }

            binding.layout.setOnFocusChangeListener(
                AccModeFocusListener(
                    binding,
                    mode
                )
            )
            binding.layout.setOnClickListener(
                AccModeSelectListener(
                    accType,
                    mode,
                    f,
                    this
                )
            )
        }

        // 添加占位视图保证高度一致
        repeat(totalCount - (accModes?.size ?: 0)) {
            val placeholderBinding = AccModeItemBinding.inflate(
                layoutInflater,
                binding.itemContainer
            )

            // Real text gives the hidden row the same measured height as a filled row.
            placeholderBinding.text.text = StringUtils.placeholderText()
            placeholderBinding.text.visibility = View.INVISIBLE
            placeholderBinding.desc.text = StringUtils.placeholderText()
            placeholderBinding.desc.visibility = View.INVISIBLE
            placeholderBinding.check.visibility = View.INVISIBLE
            placeholderBinding.dividingLine.visibility = View.INVISIBLE
        }
    }
}
