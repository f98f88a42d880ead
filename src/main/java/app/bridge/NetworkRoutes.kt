/*
 * Holds loopback, private and shared IPv4 ranges as Boost.Route entries and checks an address
 * against them.
 */
package app.bridge

import com.rensavo.gybooster.response.Boost
import java.net.InetAddress

object NetworkRoutes {
    /**
     * Masks give 127/8, 192.168/16, 10/8, 172.16/12 and 100.64/10. The arguments are literal
     * addresses, so getByName does no name lookup.
     */
    val ROUTES = arrayOf(
        Boost.Route(InetAddress.getByName("127.0.0.1"), InetAddress.getByName("255.0.0.0"), false),
        Boost.Route(InetAddress.getByName("192.168.0.0"), InetAddress.getByName("255.255.0.0"), false),
        Boost.Route(InetAddress.getByName("10.0.0.0"), InetAddress.getByName("255.0.0.0"), false),
        Boost.Route(InetAddress.getByName("172.16.0.0"), InetAddress.getByName("255.240.0.0"), false),
        Boost.Route(InetAddress.getByName("100.64.0.0"), InetAddress.getByName("255.192.0.0"), false),
    )

    /**
     * The result depends on Boost.Route.match, checked against each route in turn until one
     * accepts.
     */
    fun isPrivateAddress(address: InetAddress) = ROUTES.any { it.match(address) }
}
