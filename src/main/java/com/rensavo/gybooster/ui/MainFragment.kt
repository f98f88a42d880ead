/*
 * Drives the main boost screen: it wires the header buttons and boost toggle to listener classes,
 * keeps the mode hint and red-dot icons current, and runs the VPN consent flow.
 * requestVpnPermission sets AccState.boostState to true. It then either launches the system
 * consent activity or, when consent already exists, calls onActivityResult itself.
 * onActivityResult starts the boost request on success, or sets boostState back to false and
 * explains the refusal. boostState and runningState are observed for the view's lifetime, and each
 * onResume refreshes the red dots, drains pendingRunnables and may tap the toggle automatically.
 */
package com.rensavo.gybooster.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.bridge.ConfigHolder
import app.common.Logger
import app.databinding.FragmentMainBinding
import app.event.EventBusRegistry
import app.log.AccFailEvent
import app.log.AccModeEntranceShowEvent
import app.log.BaseLog
import app.net.RequestError
import app.request.BoostRequest
import app.request.RedPointRequest
import app.request.ResponseCallback
import app.ui.AccModeDialog
import app.ui.ActionClickListener
import app.ui.BaseFragment
import app.ui.BoostConfigCallback
import app.ui.BoostRunningObserver
import app.ui.BoostStateObserver
import app.ui.CancelClickListener
import app.ui.FragmentClickListener
import app.ui.MainInsetsListener
import app.ui.MultiActionClickListener
import app.ui.NavigateClickListener
import app.ui.OpenPageClickListener
import app.ui.ShareClickListener
import app.ui.StartIntentClickListener
import app.ui.VpnSettingsDialogListener
import app.ui.WriteSettingsClickListener
import app.vpn.network.AccState
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.response.RedPointResponse
import androidx.core.content.ContextCompat
import support.SequentialIds

class MainFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField var readyForVpn = false
    @JvmField var vpnRequested = false
    /**
     * When true, every onResume simulates a tap on the boost toggle, after pending runnables have
     * run.
     */
    @JvmField var autoToggleOn = false

    /**
     * Runnables run in order by onResume and then cleared.
     */
    @JvmField var pendingRunnables: ArrayList<Runnable> = ArrayList()

    lateinit var binding: FragmentMainBinding

    /**
     * Only SequentialIds.ID_FIRST is handled, and for it only RESULT_OK and RESULT_CANCELED.
     * requestVpnPermission also calls this directly with RESULT_OK and null data when consent was
     * already granted, so the OK path must not read data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SequentialIds.ID_FIRST -> {
                if (resultCode == Activity.RESULT_OK) {
                    Logger.log("VPN授权通过")
                    EventBusRegistry.register(BoostRequest(BoostConfigCallback(this)), this)
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    val state = AccState.boostState
                    // Undoes the true value that requestVpnPermission set before asking for
                    // consent.
                    state.value = false
                    val context = context ?: return
                    // Any exception while reading the secure setting is treated the same as no
                    // always-on VPN app.
                    val accOnPkg: String? = try {
                        Settings.Secure.getString(context.contentResolver, "always_on_vpn_app")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // A non-empty package name is taken as another app holding the always-on VPN;
                    // the dialog names that app and offers to open the system VPN settings.
                    if (!accOnPkg.isNullOrEmpty()) {
                        // 被always on的VPN占用
                        Logger.log("检测到always on VPN")
                        try {
                            val applicationInfo = context.packageManager.getApplicationInfo(accOnPkg, 0)
                            val applicationName = context.packageManager.getApplicationLabel(applicationInfo)
                            val sysVpnIntent = Intent("android.net.vpn.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The dialog is shown only if some activity resolves the VPN settings
                            // intent; otherwise only a log line is written.
                            if (context.packageManager.queryIntentActivities(sysVpnIntent, 0).isNotEmpty()) {
                                AlertDialog.Builder(context).apply {
                                    setTitle(R.string.get_vpn_permission_failed)
                                    setMessage(context.getString(R.string.always_on_vpn_occupied, applicationName))
                                    setNegativeButton(android.R.string.cancel, CancelClickListener.INSTANCE)
                                    setPositiveButton(R.string.go_and_check, StartIntentClickListener(context, sysVpnIntent))
                                }
                                    .create()
                                    .apply {
                                        setOnShowListener(VpnSettingsDialogListener.instance)
                                        show()
                                    }
                            } else {
                                Logger.log("打开VPN设置界面失败")
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                    // These run on every cancel, whether or not the always-on dialog was shown.
                    Logger.showToast(R.string.get_vpn_permission_failed)
                    Logger.log("获取VPN授权失败")
                    BaseLog.log(AccFailEvent("获取VPN授权失败"))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, rootView: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentMainBinding.inflate(inflater, rootView, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Order here: red dots are refreshed first, then queued runnables run, then the optional
        // auto toggle tap.
        loadRedPointStatus()
        for (r in pendingRunnables) {
            r.run()
        }
        pendingRunnables.clear()
        if (autoToggleOn) binding.boostToggle.performClick()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.setOnApplyWindowInsetsListener(MainInsetsListener(this))
        binding.accModeHint.apply {
            // The last mode title is shown only when both a type and a mode are selected;
            // otherwise the hint asks the user to pick one.
            text = if (AccState.selectedAccType != null && AccState.selectedAccMode != null)
                String.format(getString(R.string.last_acc_mode), AccState.selectedAccMode?.title)
            else
                getString(R.string.select_acc_mode)
            setBackgroundResource(R.drawable.shape_acc_mode_hint_blue)
            setTextColor(ContextCompat.getColor(context, R.color.acc_mode_hint_text_blue))
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_blue, 0)
        }
        BaseLog.log(AccModeEntranceShowEvent())
        binding.logo.setOnClickListener(NavigateClickListener(this, 1))
        binding.message.setOnClickListener(FragmentClickListener(this, 0))
        binding.feedback.setOnClickListener(OpenPageClickListener(this, 1))
        binding.share.setOnClickListener(ShareClickListener(this, 0))
        binding.accModeHint.setOnClickListener(ActionClickListener(this, 1))
        binding.boostToggle.setOnClickListener(MultiActionClickListener(this, 2))

        // Both observers are bound to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment.
        AccState.runningState.observe(viewLifecycleOwner, BoostRunningObserver(this))
        AccState.boostState.observe(viewLifecycleOwner, BoostStateObserver(this))
    }

    fun requestVpnPermission() {
        // Cleared before any early return, so it is reset even when no consent is requested.
        AccState.autoStartPending = false

        val context = context ?: return
        val pkg = context.packageName
        val pkm = context.packageManager
        // Only on API 23 exactly, and only without both write-settings access and
        // CHANGE_NETWORK_STATE, the user is sent to grant system settings access and the VPN flow
        // stops.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M
            && !Settings.System.canWrite(requireContext())
            && pkm.checkPermission(Manifest.permission.CHANGE_NETWORK_STATE, pkg) != PackageManager.PERMISSION_GRANTED
        ) {
            AlertDialog.Builder(context)
                .apply {
                    setMessage(R.string.hint_system_setting)
                    setPositiveButton(R.string.ok, WriteSettingsClickListener(context, pkg))
                }
                .show()
            return
        }

        // Consent is requested only once both a type and a mode are chosen; otherwise the mode
        // dialog is shown instead.
        if (AccState.selectedAccType != null && AccState.selectedAccMode != null) {
            val state = AccState.boostState
            state.value = true
            try {
                // A null intent means consent already exists, so the OK branch of onActivityResult
                // runs at once; a non-null intent's result arrives later under ID_FIRST.
                val intent = VpnService.prepare(context)
                if (intent != null) {
                    Logger.log("开启VPN授权界面")
                    try {
                        startActivityForResult(intent, SequentialIds.ID_FIRST)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        state.value = false
                        Logger.showToast(R.string.does_not_support_vpn)
                    }
                } else {
                    Logger.log("VPN已授权")
                    onActivityResult(SequentialIds.ID_FIRST, Activity.RESULT_OK, null)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                val boostState = AccState.boostState
                boostState.value = false
                Logger.showToast(R.string.prepare_vpn_failed)
            }
        } else if (childFragmentManager.findFragmentByTag("ACC_MODE_DIALOG_FRAGMENT") == null) {
            AccModeDialog().show(childFragmentManager, "ACC_MODE_DIALOG_FRAGMENT")
        }
    }

    /**
     * Does nothing without a user token. The request carries the stored view_message_list_time, or
     * 0 if it was never saved. On success the feedback and message icons switch between their
     * red-dot and plain drawables; request errors and failures leave the icons as they are.
     */
    fun loadRedPointStatus() {
        if (ConfigHolder.getUserToken() == null) return
        val request = RedPointRequest(
            ConfigHolder.getPrefs().getLong("view_message_list_time", 0L),
            object : ResponseCallback() {
                override fun onRequestError(error: RequestError) {}
                override fun onFailure(response: FailureResponse) {}
                override fun onSuccess(response: BaseResponse) {
                    val data = (response as RedPointResponse).data
                    binding.feedback.setImageResource(
                        if (data.showFeedbackRedPoint) R.drawable.navbar_ico_ser_red_dot
                        else R.drawable.navbar_ico_ser
                    )
                    binding.message.setImageResource(
                        if (data.showNoticeRedPoint) R.drawable.navbar_ico_mail_red_dot
                        else R.drawable.navbar_ico_mail
                    )
                    if (data.showFeedbackRedPoint) Logger.log("显示反馈红点")
                    if (data.showNoticeRedPoint) Logger.log("显示消息红点")
                }
            }
        )
        observe(request)
    }
}
