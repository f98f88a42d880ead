/*
 * Drives the splash screen. onCreate starts a background thread running AgreementCheckRunnable,
 * and requestAuth sends an auth request whose outcome decides where the user goes next. A
 * successful reply stores the session id, gacc code and account in ConfigHolder's preferences and
 * then issues a config request. An "upgrade needed" failure opens the upgrade path, and any other
 * failure or request error goes home. Navigation actions built while fragment state is saved wait
 * in pendingActions and run on the next onResume, so no transaction is attempted after state
 * saving.
 */
package com.rensavo.gybooster.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.edit

import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.AuthResponse
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse

import logging.logi
import logging.logw

import dispatch.EventBusRegistry

import app.request.AuthRequest
import app.request.ConfigRequest
import app.request.ResponseCallback

import app.ui.BaseFragment
import app.ui.BoostRunningObserver
import app.ui.ConfigCallback
import app.ui.MainlandNoticeOrLeaveSplashTask
import app.ui.NavigationRunnable
import app.ui.SplashInsetsListener

import app.bridge.ConfigHolder

import network.RequestError

import databinding.FragmentSplashBinding

import java.util.Objects

class SplashFragment : BaseFragment() {
    companion object {
        const val NO_UPGRADE_FLAG = 0
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSplashBinding

    /**
     * Filled only by showUpgradeDialog and navigateToHome while state is saved, then run in
     * insertion order and emptied by onResume.
     */
    var pendingActions = ArrayList<Runnable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The agreement check runs off the main thread, with an observer built from this fragment
        // as its callback.
        val cb = BoostRunningObserver(this)
        val thread = Thread(AgreementCheckRunnable(cb, 1))
        thread.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainLinkBar = inflater.inflate(R.layout.fragment_splash, container, false)
        Objects.requireNonNull(mainLinkBar, "rootView")
        // Inflating with attachToRoot false returns the layout root itself, which must be a
        // RelativeLayout or the cast throws ClassCastException.
        binding = FragmentSplashBinding(mainLinkBar as RelativeLayout)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // run the actions that were postponed while the fragment state was saved
        for (action in pendingActions) {
            action.run()
        }
        pendingActions.clear()
    }

    private fun doRequestAuth() {
        observe(
            AuthRequest(object : ResponseCallback() {
                override fun onSuccess(response: BaseResponse) {
                    // Success is only handled as an AuthResponse; any other BaseResponse subtype
                    // makes this cast throw.
                    response as AuthResponse
                    logi("获取auth成功")
                    val sessionId = response.data.sessionId
                    // Each value is written with a synchronous commit, so all three are persisted
                    // before the config request below is issued.
                    ConfigHolder.prefs().edit(commit = true) { putString("session_id", sessionId) }

                    val ga = response.data.gaccCode
                    ConfigHolder.prefs().edit().putString("gacc_code", ga).commit()

                    val stat1 = response.data.account
                    ConfigHolder.prefs().edit(commit = true) { putString("account", stat1) }

                    // The config request is observed with this fragment as owner, and its
                    // ConfigCallback continues from here.
                    EventBusRegistry.observe(ConfigRequest(ConfigCallback(this@SplashFragment)), this@SplashFragment)
                }

                override fun onFailure(response: FailureResponse) {
                    // Only the exact status "upgrade needed" opens the upgrade dialog; every other
                    // status logs its message and goes home.
                    when (response.status) {
                        "upgrade needed" -> {
                            showUpgradeDialog()
                        }

                        else -> {
                            logw(response.message)
                            navigateToHome()
                        }
                    }
                }

                override fun onRequestError(error: RequestError) {
                    navigateToHome()
                }
            })
        )
    }

    fun showUpgradeDialog() {
        // parentFragmentManager throws when the fragment is not attached, so a detached fragment
        // returns here without acting.
        if (!isAdded) return
        val action = MainlandNoticeOrLeaveSplashTask(this, 2)
        // While the state is saved, the action is queued for the next onResume instead of running
        // now.
        if (parentFragmentManager.isStateSaved) {
            pendingActions.add(action)
        } else {
            action.run()
        }
    }

    /**
     * Uses the same deferral as showUpgradeDialog, gated on the child manager's isStateSaved. It has no isAdded check.
     */
    fun navigateToHome() {
        val action = NavigationRunnable(this, 1)
        if (childFragmentManager.isStateSaved) {
            pendingActions.add(action)
        } else {
            action.run()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The insets listener is attached only once the view exists.
        view.setOnApplyWindowInsetsListener(SplashInsetsListener(this))
    }

    fun requestAuth() {
        doRequestAuth()
    }
}
