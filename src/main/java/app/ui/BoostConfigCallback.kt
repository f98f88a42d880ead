/*
 * Handles the reply to a boost configuration request made for MainFragment. On success it puts a
 * fixed set of local and reserved address ranges in front of the server's routes and stores the
 * result in AccState and a private file. It then either ends start-up or launches BoostService,
 * depending on region, DoT blocking and private DNS state. Every path that does not launch the
 * service sets AccState.starting back to false, including both error callbacks.
 */
package app.ui

import android.content.Intent
import android.os.Build
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.Boost
import com.rensavo.gybooster.response.BoostResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.ui.MainFragment
import com.rensavo.gybooster.vpn.BoostService
import app.request.ResponseCallback
import app.network.RequestError
import app.vpn.network.AccState
import app.vpn.network.DnsUtils
import app.bridge.AppContext
import app.bridge.ConfigHolder
import app.common.AttributionTracker
import app.content.ContextHelper
import app.log.AccFailEvent
import app.log.BaseLog
import app.util.logInfo
import app.util.showTextToast
import app.util.showToast
import java.io.ObjectOutputStream
import java.net.InetAddress

internal class BoostConfigCallback(val fragment: MainFragment)
    : ResponseCallback() {

    override fun onSuccess(response: BaseResponse) {
        // The cast throws if any other response type arrives here.
        response as BoostResponse
        // A fragment with no context skips all the work, including saving the data.
        if (fragment.context == null) {
            return
        }
        // Local and reserved address ranges placed ahead of the server's routes
        val routes = ArrayList<Boost.Route>()
        routes.add(
                0,
                Boost.Route(
                        InetAddress.getByName("0.0.0.0"),
                        InetAddress.getByName("255.255.255.255"),
                        false
                )
        )
        routes.add(
                0,
                Boost.Route(
                        InetAddress.getByName("10.0.0.0"),
                        InetAddress.getByName("255.0.0.0"),
                        false
                )
        )
        routes.add(
                Boost.Route(
                        InetAddress.getByName("127.0.0.0"),
                        InetAddress.getByName("255.0.0.0"),
                        false
                )
        )
        routes.add(
                Boost.Route(
                        InetAddress.getByName("255.0.0.0"),
                        InetAddress.getByName("255.0.0.0"),
                        false
                )
        )
        routes.add(
                Boost.Route(
                        InetAddress.getByName("192.168.0.0"),
                        InetAddress.getByName("255.255.0.0"),
                        false
                )
        )
        routes.add(
                Boost.Route(
                        InetAddress.getByName("169.254.0.0"),
                        InetAddress.getByName("255.255.0.0"),
                        false
                )
        )
        routes.add(
                Boost.Route(
                        InetAddress.getByName("224.0.0.0"),
                        InetAddress.getByName("240.0.0.0"),
                        false
                )
        )
        routes.add(
                Boost.Route(
                        InetAddress.getByName("172.16.0.0"),
                        InetAddress.getByName("255.240.0.0"),
                        false
                )
        )
        // The whole list goes before the server's own routes, in the order built above.
        response.data.routes.addAll(0, routes)
        AccState.boostData = response.data
        // Mode 0 is Context.MODE_PRIVATE, so each success overwrites the app-private "boost_data"
        // file with the serialized data. use closes the stream even when writing throws.
        ObjectOutputStream(AppContext.get().openFileOutput("boost_data", 0)).use {
            it.writeObject(AccState.boostData)
        }
        // Only a true value ends start-up here; false or a null boost carries on.
        if (AccState.boost?.isClientInMainland == true) {
            AccState.starting.value = false
            return
        }
        // When isTestBuild() is true, a dotBlocked value the server left null is filled from the
        // "enable_block_dot" setting, defaulting to true. Otherwise it is kept as received.
        if (AttributionTracker.isTestBuild() && AccState.boost?.dotBlocked == null) {
            AccState.boost?.dotBlocked = ConfigHolder.get().getBoolean("enable_block_dot", true)
        }
        // Start-up is held back only when autoToggleOn is false, DoT blocking is on and private
        // DNS is active. vpnRequested records that a start was asked for.
        if (!fragment.autoToggleOn
                && AccState.boost != null
                && AccState.boost?.dotBlocked == true
                && DnsUtils.isPrivateDnsActive(fragment.context!!)
        ) {
            fragment.vpnRequested = true
            AccState.starting.value = false
            return
        }
        // Cleared here so the private DNS check above applies to later replies unless the flag is
        // set again.
        fragment.autoToggleOn = false
        fragment.context?.let {
            if (AccState.boost != null) {
                logInfo("\u5f00\u542fVPN\u670d\u52a1")
                val intent = Intent(it, BoostService::class.java)
                // API 26 and later start the service through the foreground-service call; older
                // versions use a plain startService.
                if (Build.VERSION.SDK_INT >= 26) {
                    ContextHelper.Api26.startForegroundService(it, intent)
                } else {
                    it.startService(intent)
                }
            }
        }
    }

    override fun onRequestError(error: RequestError) {
        R.string.network_error.showToast()
        AccState.starting.value = false
        BaseLog.log(AccFailEvent("fetch boost config failed"))
    }

    override fun onFailure(response: FailureResponse) {
        // Only the exact message "upgrade needed" is shown as sent. Any other failure shows the
        // no-valid-node string instead.
        if (response.message == "upgrade needed") {
            response.message.showTextToast()
        } else {
            R.string.no_valid_node.showToast()
        }
        AccState.starting.value = false
    }

}
