/*
 * Process-wide holder for four addresses parsed from IPv4 literals when the object is initialized,
 * and a nullable BoostService reference. It also provides helpers that stop the service by sending
 * it an intent whose boolean extra "stop" is true.
 */
package app.vpn.network

import android.content.Context
import android.content.Intent
import com.rensavo.gybooster.vpn.BoostService
import java.net.InetAddress

object BoostControl {
    val primaryDns: InetAddress = InetAddress.getByName("114.114.114.114")
    val secondaryDns: InetAddress = InetAddress.getByName("223.5.5.5")
    val tertiaryDns: InetAddress = InetAddress.getByName("26.26.26.1")
    val defaultGateway: InetAddress = InetAddress.getByName("0.0.0.0")

    @JvmField var boostService: BoostService? = null

    fun createStopIntent(context:Context): Intent {
        return Intent(context,BoostService::class.java).putExtra("stop",true);
    }

    @JvmStatic fun sendStopIntent(context: Context) {
        context.startService(createStopIntent(context))
    }
}
