// Stand-in for netty's InternetProtocolFamily (io.netty.channel.socket) under the renamed name the
// DNS code calls; the address family numbers come from netty-transport.
package net

import io.netty.channel.socket.InternetProtocolFamily

enum class AddressFamily(private val netty: InternetProtocolFamily) {
    IPv4(InternetProtocolFamily.IPv4),
    IPv6(InternetProtocolFamily.IPv6);

    val addressNumber: Int get() = netty.addressNumber()
}
