/*
 * Four-byte command codes that TunnelClient.encrypt places after the flag byte. They encode the
 * ints 1 to 4 in big-endian order, so CMD_LOGIN is 00 00 00 01.
 */
package app.vpn.network

import java.nio.ByteBuffer

object Commands {
    val CMD_LOGIN: ByteArray = ByteBuffer.allocate(4).putInt(1).array()

    @JvmField val CMD_LOGIN_RESPONSE: ByteArray = ByteBuffer.allocate(4).putInt(2).array()

    val CMD_LOGOUT: ByteArray = ByteBuffer.allocate(4).putInt(3).array()

    val CMD_HEARTBEAT: ByteArray = ByteBuffer.allocate(4).putInt(4).array()
}
