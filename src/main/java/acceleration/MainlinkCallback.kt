package acceleration

import android.os.Handler
import android.os.Looper
import app.vpn.network.AccState
import app.vpn.network.BoostControl
import app.vpn.network.LoginFailedTask
import app.vpn.network.TunnelClient
import app.vpn.network.VpnStarter
import com.rensavo.gybooster.vpn.BoostService
import com.rensavo.gybooster.vpn.address
import logging.logi

/**
 * The mainlink's answers. Once logged in, the session id becomes the proxy password, the VPN
 * interface is built and the native engine is started on it; a failed login stops the service.
 */
class MainlinkCallback(val service: BoostService) : TunnelClient.ConnectionListener {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onLogin(sessionId: Long) {
        service.proxyPassword = sessionId.toString()
        mainHandler.post {
            val boost = service.boost
            // A login that arrives after a stop or a relogin on a running tunnel starts nothing.
            if (boost == null || service.stopping || service.tunnelInterface != null) return@post
            val builder = service.Builder()
                .setSession(service.getString(com.rensavo.gybooster.R.string.goose))
                .setMtu(boost.config.mtu)
                .addAddress(address, 24)
                .addDnsServer(BoostControl.primaryDns)
                .addDnsServer(BoostControl.secondaryDns)
                .addRoute(BoostControl.defaultGateway, 0)
            for (packageName in boost.packageList.orEmpty()) {
                try {
                    when (boost.listType) {
                        1 -> builder.addDisallowedApplication(packageName)
                        2 -> builder.addAllowedApplication(packageName)
                    }
                } catch (e: Exception) {
                    logi("skip package $packageName: $e")
                }
            }
            val tun = builder.establish()
            if (tun == null) {
                BoostService.stopWithError(service, "establish VPN interface failed")
                return@post
            }
            service.tunnelInterface = tun
            BoostService.setUnderlyingNetwork(service, service.underlyingNetwork)
            AccState.running.value = true
            Thread(VpnStarter(tun), "vpn-engine").start()
        }
    }

    override fun onError(error: TunnelClient.ErrorCode) {
        mainHandler.post(LoginFailedTask(service, error.name))
    }

    /**
     * A connection lost after a login is retried until the service stops. With no session yet
     * ([sessionId] is null) the node can't be reached: that is reported as a failed login.
     */
    override fun shouldRetry(e: Exception, sessionId: Long?): Boolean {
        if (service.stopping) return false
        if (sessionId == null) onError(TunnelClient.ErrorCode.UNKNOWN_ERROR)
        return sessionId != null
    }
}
