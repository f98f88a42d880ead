/*
 * Runs the acceleration VPN as a foreground service. onStartCommand takes the current Boost from
 * AccState and speed-tests its nodes. Once a node is chosen, it adds tunnel routes for that node's
 * sni and opens the main link through TunnelClient; a null node or a test error stops the service
 * and logs AccFailEvent. A network callback keeps the tunnel's underlying network in step with the
 * system, and a package receiver stops acceleration when a listed app is installed. onDestroy
 * releases resources, adds the elapsed boost time, resets the AccState flags and then posts any
 * pendingStart.
 */
package com.rensavo.gybooster.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher

import com.maxmind.db.CHMCache
import com.maxmind.db.Reader
import com.rensavo.geoip2.DatabaseReader
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.Boost

import logging.logi
import logging.logw
import logging.logwRes

import app.log.AccFailEvent
import app.log.AccStopEvent
import app.log.BaseLog

import app.ui.BoostRequest
import app.ui.DeferredAction

import app.bridge.ConfigHolder
import common.TaskRunner

import app.vpn.network.AccState
import app.vpn.network.BoostControl
import app.vpn.network.CallbackAdapter
import app.vpn.network.DnsUtils
import acceleration.MainlinkCallback
import app.vpn.network.SelectCallback
import app.vpn.network.SpeedTestBase
import app.vpn.network.SpeedTestThread
import acceleration.SpeedTester
import app.vpn.network.TunnelClient


class BoostService : VpnService(), LifecycleOwner {
    companion object {
        /**
         * The network is always recorded, but it is pushed to the VPN only while a tunnel
         * interface exists and on API 22 or later, where setUnderlyingNetworks is available; null
         * is passed when the network was lost.
         */
        fun setUnderlyingNetwork(service: BoostService, network: Network?) {
            service.underlyingNetwork = network
            if (service.tunnelInterface != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    service.setUnderlyingNetworks(if (network != null) arrayOf(network) else null)
                }
            }
        }

        @JvmStatic
        fun stopWithError(service: BoostService, error: String) {
            service.stopVpn()
            BaseLog.log(AccFailEvent(error))
        }
    }

    /**
     * Turns service callbacks into Lifecycle events; onCreate, onBind, onStart and onDestroy each
     * call their onServicePreSuper step before super.
     */
    val lifecycleRegistry = ServiceLifecycleDispatcher(this)

    /**
     * A start request held while this service shuts down; onDestroy posts it as a DeferredAction
     * after super.onDestroy and then clears it.
     */
    var pendingStart: BoostRequest? = null
    val networkRequest: NetworkRequest

    lateinit var connectivity: ConnectivityManager
    var proxyPassword: String? = null
    var retryCount = 0
    /**
     * -1 means no start time was recorded, and onDestroy then skips the duration event and the
     * accumulated-time update.
     */
    var startTime = -1L
    var boost: Boost? = null
    /**
     * Set in onNodeSelected just before connectMainlink reads it; reading it before a node is
     * chosen throws.
     */
    lateinit var currentNode: Boost.Node
    lateinit var geoip2: DatabaseReader
    var tunnelInterface: ParcelFileDescriptor? = null
    var underlyingNetwork: Network? = null
    lateinit var notification: NotificationCompat.Builder
    var stopping = false
    val tunnelClient = TunnelClient()

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry.lifecycle
    }

    /**
     * Networks must offer unrestricted internet. On API 23 only, VALIDATED and CAPTIVE_PORTAL are
     * removed from the request.
     */
    init {
        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
        }
        networkRequest = builder.build()
    }

    fun stopVpn() {
        // Locking on the class object makes concurrent stop requests run one at a time. While
        // AccState reports running, the work goes to stopVPN; otherwise the tunnel descriptor is
        // closed and the service stops itself.
        synchronized(BoostService::class.java) {
            stopping = true
            logi("stopVpnService() called")
            if (AccState.running.value == true) {
                stopVPN()
            } else {
                tunnelInterface?.close()
                tunnelInterface = null
                stopSelf()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        lifecycleRegistry.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    override fun onCreate() {
        lifecycleRegistry.onServicePreSuperOnCreate()
        super.onCreate()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        // Package-added broadcasts carry a "package:" data URI, so the filter needs this scheme to
        // match them.
        intentFilter.addDataScheme("package")
        registerReceiver(stateReceiver, intentFilter)

        // Publishes this instance through BoostControl until onDestroy sets it back to null.
        BoostControl.boostService = this

        val builder = NotificationCompat.Builder(this, "vpn")
        builder.mNotification.icon = R.drawable.ic_stat_vpn
        builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(getString(R.string.goose))
        builder.setContentText(getString(R.string.connecting))
        builder.mColor = Color.parseColor("#00A2F4")
        builder.mShowWhen = true
        builder.mBadgeIcon = Notification.BADGE_ICON_NONE
        builder.mVisibility = Notification.VISIBILITY_SECRET

        // The ongoing flag keeps the user from dismissing the foreground notification.
        builder.mNotification.flags = builder.mNotification.flags or Notification.FLAG_ONGOING_EVENT

        // The channel the notification is posted on must exist from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel("vpn", getString(R.string.vpn_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }

        // The service enters the foreground in onCreate, before any start command is handled; the
        // builder is kept so the notification can be reused later.
        startForeground(R.id.vpn_notification, builder.build())
        notification = builder

        try {
            connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Below N and from P on, a network is requested explicitly; from N through O_MR1 the
            // default-network callback is used. A SecurityException from either call is ignored,
            // leaving the tunnel without network updates.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                connectivity.requestNetwork(networkRequest, networkCallback)
            } else {
                connectivity.registerDefaultNetworkCallback(networkCallback)
            }
        } catch (e: SecurityException) {
        }

        // The country database from assets is loaded fully into memory, with a concurrent cache
        // for lookups.
        geoip2 = DatabaseReader.Builder(assets.open("GeoLite2-Country.mmdb")).withCache(CHMCache()).fileMode(Reader.FileMode.MEMORY).build()
    }

    override fun onDestroy() {
        logi("onDestroy() called")

        lifecycleRegistry.onServicePreSuperOnDestroy()

        // unregisterReceiver throws when the receiver is not registered; the error is ignored so
        // teardown continues.
        try {
            unregisterReceiver(stateReceiver)
        } catch (e: Exception) {
        }

        DnsUtils.clearDnsCache()

        // The stopped flag and the interrupt are applied only when the tunnel client has a worker.
        tunnelClient.worker?.stopped = true
        tunnelClient.worker?.interrupt()

        BoostControl.boostService = null
        proxyPassword = null
        boost = null

        try {
            connectivity.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
        }

        stopForeground(true)

        // The wall-clock span is added to the stored total; for example, a stored 60000 ms plus a
        // 30000 ms span stores 90000 ms, written asynchronously.
        if (startTime != -1L) {
            val timeSpan = System.currentTimeMillis() - startTime
            BaseLog.log(AccStopEvent(timeSpan))
            val timeDuration = ConfigHolder.prefs().getLong("accumulated_boost_time", 0L)
            ConfigHolder.prefs().edit { putLong("accumulated_boost_time", timeDuration + timeSpan) }
        }

        // The flags are reset to false however the service ended; connected first, so the
        // unlocked toggle shows DISCONNECT.
        AccState.connected.value = false
        AccState.running.value = false
        AccState.pendingStop.value = false

        super.onDestroy()

        // Posted after super.onDestroy, so a queued start runs only once this service has finished
        // tearing down.
        val pendingStart = this.pendingStart
        if (pendingStart != null) {
            TaskRunner.post(DeferredAction(pendingStart.accType, pendingStart.fragment))
        }
        this.pendingStart = null
    }

    override fun onRevoke() {
        logi("onRevoke() called")
        stopVpn()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A "stop" extra ends the service without starting any test.
            if (intent.getBooleanExtra("stop", false)) {
                stopVpn()
                return START_NOT_STICKY
            }
            // Each start command clears the DNS cache and reads the boost from AccState again.
            DnsUtils.clearDnsCache()
            boost = AccState.currentBoost()
            if (boost == null) {
                val error = "invalid argument: boost $boost"
                logi(error)
                stopVpn()
                BaseLog.log(AccFailEvent(error))
                return START_NOT_STICKY
            }
            val start = SystemClock.elapsedRealtime()
            val nodes = boost!!.nodes
            val onNodeSelectedCallback =
                object : SelectCallback {
                    override fun onNodeSelected(node: Boost.Node?) {
                        // A null node means the test found no usable node, so pendingStop is
                        // cleared before stopping with the error text.
                        if (node == null) {
                            logwRes(R.string.test_nodes_failed)
                            AccState.pendingStop.value = false
                            val error = getString(R.string.test_nodes_failed)
                            stopWithError(this@BoostService, error)
                        } else {
                            this@BoostService.currentNode = node
                            boost?.let {
                                // route the node's sni through the tunnel for every tunnelled host
                                for (host in it.hosts) {
                                    if (host.accTunnel) {
                                        // A tunnelled host with no destinations gets one that
                                        // points at the node's sni. The sni route is added only if
                                        // contains finds no equal route, while the routeDomainDns
                                        // route below is added without that check.
                                        if (host.destinations.isEmpty()) {
                                            host.destinations =
                                                host.destinations + Boost.Dest(node.sni, 0, emptyMap())
                                        }
                                        val hostRoute = Boost.Route(node.sni, broadcastAddress, true)
                                        if (!it.routes.contains(hostRoute)) {
                                            it.routes.add(hostRoute)
                                        }
                                    }
                                }
                                it.routes.add(Boost.Route(it.config.routeDomainDns, broadcastAddress, true))
                            }
                            // The main link is opened only after the routes are in place.
                            connectMainlink()
                        }
                    }

                    override fun onReady() {
                    }

                    override fun onError(error: Throwable) {
                        error.printStackTrace()
                        // The message includes the time since the test started, measured with
                        // elapsedRealtime.
                        val message = "测速失败：$error，耗时：${SystemClock.elapsedRealtime() - start}ms"
                        logi(message)
                        stopWithError(this@BoostService, message)
                    }
                }

            val tester = SpeedTester()
            tester.callback = CallbackAdapter(onNodeSelectedCallback)
            for (candidate in nodes) {
                // Each node gets a ping target on port 9999 and keeps its node attached, so the
                // callback can report which node won.
                val target = SpeedTestBase.Endpoint(candidate.pingServer, 9999)
                target.node = candidate
                tester.targets.add(target)
                // one result list per distinct host and port
                var exists = false
                for (existing in tester.results.keys) {
                    if (existing.address == target.address && existing.port == target.port) {
                        exists = true
                    }
                }
                if (!exists) {
                    val key = SpeedTestBase.Endpoint(target.address, target.port)
                    tester.results[key] = ArrayList(tester.samples)
                }
            }
            // With an empty node list no test thread starts and none of the select callbacks run.
            if (tester.targets.isNotEmpty()) {
                tester.running = true
                SpeedTestThread(tester).start()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun connectMainlink() {
        logi("connectMainlink() called")
        // The local copy is used because the field can be cleared by onDestroy on another thread.
        val currentBoost = boost
        if (currentBoost != null) {
            tunnelClient.connect(
                currentBoost.gid,
                currentNode.ip,
                currentNode.port,
                currentBoost.config.keepAliveDuration,
                MainlinkCallback(this)
            )

            logi("connect to mainlink thread run finished")
        }
    }

    /**
     * Every availability or capability change reports the network, and a loss reports null,
     * through setUnderlyingNetwork.
     */
    val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            setUnderlyingNetwork(this@BoostService, network)
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            setUnderlyingNetwork(this@BoostService, network)
        }

        override fun onLost(network: Network) {
            setUnderlyingNetwork(this@BoostService, null)
        }
    }

    val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.action == Intent.ACTION_PACKAGE_ADDED -> {
                    // 应用安装时触发
                    val packageName = intent.dataString?.substringAfter("package:")
                    if (boost?.listType == 1) {
                        // 如果安装的是黑名单中的应用，停止VPN
                        val packageList = boost?.packageList
                        // Stopping requires listType 1, the package being in packageList and
                        // AccState reporting running. pendingStop is set before the stop intent is
                        // sent.
                        if (packageList?.contains(packageName) == true && AccState.running.value == true) {
                            logi("检测到安装黑名单中的应用，停止加速")
                            logw("安装新应用后，请重新加速")
                            AccState.pendingStop.value = true
                            BoostControl.sendStopIntent(context)
                        }
                    }
                }
            }
        }
    }
}
