package util

import app.bridge.NetworkRoutes
import java.net.InetAddress

/** True for addresses in the private/reserved ranges of NetworkRoutes. */
fun InetAddress.isPrivateAddress() = NetworkRoutes.isPrivateAddress(this)
