/*
 * Serves as the Kotlin side of the tunnel's traffic routing: it classifies each new flow, handles
 * DNS queries and responses, and runs the start and stop steps of the VPN service. DNS answers
 * parsed in checkDnsResponse fill dnsCache and may add routes at the front of the boost's route
 * list. getProxyInfo later reads that cache to recover host names, and walks the same route list
 * to return either a direct, blocked or proxied result. All of these functions read the same
 * mutable state through BoostControl.boostService and its boost, so routes added by one call
 * change how later calls decide. onStopVpnFinished clears the cache, summarises the collected
 * routes and releases the tunnel.
 */
package com.rensavo.gybooster.vpn

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.system.OsConstants
import android.util.Log
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import com.abc.efg.model.`Divider$ProxyInfo`
import com.appsflyer.AppsFlyerLib
import com.rensavo.geoip2.exception.AddressNotFoundException
import com.rensavo.gybooster.R
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.Boost
import com.sybetro.vpn.*
import com.google.protobuf.ByteString
import common.AppInfo
import common.AppLogger
import app.vpn.network.AccState
import app.vpn.network.BoostControl
import app.vpn.network.DnsResponseRecord
import app.vpn.network.DnsUtils
import io.netty.handler.codec.dns.DefaultDnsQuery
import io.netty.handler.codec.dns.DefaultDnsRawRecord
import io.netty.handler.codec.dns.DefaultDnsResponse
import io.netty.handler.codec.dns.DnsOpCode
import io.netty.handler.codec.dns.DnsQuestion
import io.netty.handler.codec.dns.DnsRawRecord
import io.netty.handler.codec.dns.DnsRecord
import io.netty.handler.codec.dns.DnsRecordType
import io.netty.handler.codec.dns.DnsResponseCode
import io.netty.handler.codec.dns.DnsSection
import support.SequentialIds
import io.netty.buffer.Unpooled
import io.sentry.Sentry
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlin.math.min
import logging.Logger
import app.log.AccSuccessEvent
import app.log.BaseLog
import app.log.EventLogger
import app.log.RouteLog
import app.log.RouteTotalSizeDescComparator
import app.log.RouteTotalSizeDescSecondComparator
import app.bridge.AesKeys
import app.bridge.AppContext
import app.bridge.ConfigHolder
import util.isPrivateAddress

/**
 * Every Boost.Route built in this file takes this address as its second argument, including direct
 * routes, VPN routes and the P2P route.
 */
@JvmField
val broadcastAddress: InetAddress = InetAddress.getByName("255.255.255.255")

/** The tunnel's own address. */
@JvmField
val address: InetAddress = BoostControl.tertiaryDns

/**
 * Maps a domain, without its trailing dot, to the A/AAAA answers last seen for it.
 * checkDnsResponse replaces the whole entry on each response, getProxyInfo searches it by address
 * to recover a host name, and onStopVpnFinished clears it.
 */
@JvmField
val dnsCache = HashMap<String, ArrayList<DnsResponseRecord>>()

/**
 * Returns the SNI address to use for a domain, or "" when none applies. A route domain that
 * matches with neither accDns nor accTraffic set wins over any host entry and forces "", so such
 * domains are never rewritten. Otherwise the first matching host yields one of its destinations
 * chosen at random, and that choice is logged as an event.
 */
fun findSniAddress(domain: String): String {
    BoostControl.boostService?.boost?.let {
        for (trusted in it.routeDomains) {
            if (trusted.match(domain)) {
                if (!trusted.accDns && !trusted.accTraffic) {
                    return ""
                }
            }
        }
        for (host in it.hosts) {
            if (host.match(domain)) {
                // random() picks independently on each call, so repeated lookups of one domain can
                // return different SNI addresses when a host lists several destinations.
                host.destinations.random().let {
                    AppLogger.debug("divider2", "SNI domain=$domain, dest=$it")
                    EventLogger.logEvent(
                        it.sni.hostAddress,
                        domain,
                        domain,
                        true,
                        false,
                        false
                    )
                    return it.sni.hostAddress
                }
            }
        }
    }
    return ""
}

/**
 * Reports whether an IP string is the SNI address of any host destination, counting hosts marked
 * accTunnel too. It returns false for an unparseable string, when no boost is loaded, or when the
 * address is the current node's own IP.
 */
fun isSniTarget(ip: String): Boolean {
    val address = try {
        InetAddress.getByName(ip)
    } catch (e: UnknownHostException) {
        e.printStackTrace()
        return false
    }
    BoostControl.boostService?.let { service ->
        service.boost?.let {
            if (service.currentNode.ip == address) return false
            for (host in it.hosts) {
                for (item in host.destinations) {
                    if (item.sni == address) {
                        return true
                    }
                }
            }
        }
    }
    return false
}

/**
 * For a destination that is some non-accTunnel host's SNI address, returns a pair of [obfs key,
 * port]. The port is mapped through portMap, or left unchanged when it has no entry. For example,
 * with portMap {443→8443}, port 443 gives [obfs, 8443] and port 80 gives [obfs, 80]. Returns null
 * for private addresses, the current node's IP, unknown addresses and parse failures.
 */
fun mapSniPort(ip: String, port: Int): IntArray? {
    val address = try {
        InetAddress.getByName(ip)
    } catch (e: UnknownHostException) {
        e.printStackTrace()
        return null
    }
    if (address.isPrivateAddress()) {
        return null
    }
    BoostControl.boostService?.let { service ->
        service.boost?.let {
            if (service.currentNode.ip == address) return null
            for (host in it.hosts) {
                // Unlike isSniTarget, this skips hosts that go through the tunnel, so their
                // destinations get no key or port mapping.
                if (host.accTunnel) continue
                for (item in host.destinations) {
                    if (item.sni == address) {
                        val newPort = item.portMap?.get(port)
                        AppLogger.debug(
                            "divider2",
                            "SNI ip=$ip, key=${item.obfs}, map port from $port to $newPort"
                        )
                        return intArrayOf(item.obfs, newPort ?: port)
                    }
                }
            }
        }
    }
    return null
}

@Keep
private fun isSniIP(dstIP: Int): Boolean {
    // The int arrives with the first octet in its low byte. Writing it little-endian puts the
    // octets in network order: 0x0100007F becomes bytes 7F 00 00 01, which is 127.0.0.1.
    val ip =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dstIP).array()
    val ipString = InetAddress.getByAddress(ip).hostAddress
    return isSniTarget(ipString)
}

/**
 * When a flow moves from oldIp to ip and oldIp was covered by a VPN route, adds a VPN route for
 * the new IPv4 address so later flows to it are also proxied. IPv6 on either side is ignored, and
 * an identical route is never added twice.
 */
@Keep
private fun addP2PRoute(oldIp: String, ip: String) {
    if (InetAddress.getByName(oldIp) is Inet6Address || InetAddress.getByName(ip) is Inet6Address) {
        return
    }
    val address: InetAddress
    val oldAddress: InetAddress
    try {
        address = InetAddress.getByName(ip)
        oldAddress = InetAddress.getByName(oldIp)
    } catch (e: UnknownHostException) {
        e.printStackTrace()
        return
    }
    BoostControl.boostService?.let {
        val boost = it.boost
        if (boost != null) {
            val newRoute = Boost.Route(address, broadcastAddress, true)
            if (!boost.routes.contains(newRoute)) {
                for (route in boost.routes) {
                    // Only the first matching VPN route matters. The new route is appended, so
                    // earlier entries in the list still take precedence over it during lookups.
                    if (route.match(oldAddress) && route.isVpn) {
                        // add new route
                        boost.routes.add(newRoute)
                        AppLogger.debug("divider2", "addP2PRoute: $ip")
                        return
                    }
                }
            }
        }
    }
}

/**
 * Asks the running VpnService to keep this socket out of the tunnel. Returns false when no service
 * is running.
 */
@Keep
fun protect(fd: Int): Boolean = BoostControl.boostService?.protect(fd) ?: false

/**
 * True only when both the IP string and the port equal the current node's, so traffic to the proxy
 * endpoint itself can be recognised.
 */
@Keep
private fun isSproxyAddress(ip: String, port: Int): Boolean =
    BoostControl.boostService?.run {
        currentNode.ip.hostAddress == ip && currentNode.port == port
    } ?: false

/**
 * Records every flow except UDP to port 137 as a RouteLog entry, with no domain, on EventLogger's
 * queue for the stop-time summary. isQuality is stored inverted. The function always returns
 * false, so this check never asks for proxying.
 */
@Keep
private fun checkProxy(
    srcIP: String,
    srcPort: Int,
    dstIP: String,
    dstPort: Int,
    uid: Int,
    protocol: Int,
    dataSize: Int,
    isQuality: Boolean,
    ttlLimit: Int,
): Boolean {
    if (protocol != 17 || dstPort != 137) {
        val source = RouteLog.Route(
            dstIP,
            dstPort,
            srcIP,
            srcPort,
            uid,
            dataSize,
            protocol,
            !isQuality,
            ttlLimit
        )
        EventLogger.queue.put(RouteLog.RouteWithDomain(source, null))
    }
    return false
}

/**
 * Parses a DNS answer passed in as protobuf, caches its A/AAAA records, and adds routes for IPv4
 * answers whose domain matches a route domain.
 */
@Keep
private fun checkDnsResponse(data: ByteArray) {
    // The DNS header is decoded by hand. For example, flags 0x8180 gives QR=1 (a response), opcode
    // 0, RD=1 (bit 8), RA=1 (bit 7) and rcode 0. Any parsing exception turns into a null message,
    // and then into an early return.
    val queryResponse = `DSL$DnsResponseParam`.parseFrom(data).queryResponse.toByteArray()
    val message: DefaultDnsResponse? = try {
        val input = Unpooled.wrappedBuffer(queryResponse)
        val id = input.readUnsignedShort()
        val flags = input.readUnsignedShort()
        if ((flags shr 15) != 0) {
            val response = DefaultDnsResponse(
                id,
                DnsOpCode.valueOf(flags shr 11 and 0xf),
                DnsResponseCode.valueOf(flags and 0xf)
            )
            response.setRecursionDesired((flags shr 8 and 1) == 1)
            response.setAuthoritativeAnswer((flags shr 10 and 1) == 1)
            response.setTruncated((flags shr 9 and 1) == 1)
            response.setRecursionAvailable((flags shr 7 and 1) == 1)
            response.setZ(flags shr 4 and 7)
            val questionCount = input.readUnsignedShort()
            val answerCount = input.readUnsignedShort()
            val authorityCount = input.readUnsignedShort()
            val additionalCount = input.readUnsignedShort()
            DnsUtils.decodeQuestions(response, input, questionCount)
            DnsUtils.decodeRecords(response, DnsSection.ANSWER, input, answerCount)
            DnsUtils.decodeRecords(response, DnsSection.AUTHORITY, input, authorityCount)
            DnsUtils.decodeRecords(response, DnsSection.ADDITIONAL, input, additionalCount)
            response
        } else {
            Log.e("DnsUtils", "not a response")
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (message == null) {
        AppLogger.debug("divider2", "parse dns response failed")
        return
    }
    // Only the first question is used. Every answer is attributed to that domain, even when the
    // answers came through a CNAME chain.
    val question = message.recordAt<DnsQuestion>(DnsSection.QUESTION)
    if (question == null) {
        AppLogger.debug("divider2", "dns question not found")
        message.release()
        return
    }
    val domain = question.name().removeSuffix(".")
    val count = message.count(DnsSection.ANSWER)
    val records = ArrayList<DnsResponseRecord>()
    for (i in 0 until count) {
        val record = message.recordAt<DnsRecord>(DnsSection.ANSWER, i)
        if (record.type() == DnsRecordType.A || record.type() == DnsRecordType.AAAA) {
            // TTL is in seconds and converted to an absolute millisecond deadline. A TTL of 300
            // expires 300000 ms after now.
            val expire = System.currentTimeMillis() + record.timeToLive() * 1000
            val content = (record as DnsRawRecord).content()
            val addr = ByteArray(content.readableBytes())
            content.getBytes(content.readerIndex(), addr)
            val dstAddress = InetAddress.getByAddress(addr)
            records.add(DnsResponseRecord(expire, domain, dstAddress))
            val ip = dstAddress.hostAddress
            val address = try {
                InetAddress.getByName(ip)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
                continue
            }
            // Only IPv4 answers change routes. IPv6 answers are cached but never routed here.
            if (address !is Inet6Address) {
                BoostControl.boostService?.boost?.let { boost ->
                    for (trusted in boost.routeDomains) {
                        // Direct routes are checked first, so a domain that matches both a
                        // non-accTraffic and an accTraffic route domain is routed direct.
                        if (trusted.match(domain) && !trusted.accTraffic) {
                            val newRoute = Boost.Route(address, broadcastAddress, false)
                            var found = false
                            // Any equal existing route is overwritten in place. Otherwise the new
                            // route goes to index 0, so it wins over older entries, because
                            // getProxyInfo stops at the first matching route.
                            boost.routes.forEachIndexed { index, route ->
                                if (newRoute == route) {
                                    boost.routes[index] = newRoute // replace
                                    found = true
                                }
                            }
                            if (!found) {
                                boost.routes.add(0, newRoute)
                            }
                            AppLogger.debug("divider2", "$domain dynamically add route $newRoute")
                            EventLogger.logEvent(ip, domain, domain, false, true, false)
                            // This leaves only the let block for the current record, and the loop
                            // goes on with the next answer.
                            return@let
                        }
                    }
                    for (trusted in boost.routeDomains) {
                        if (trusted.match(domain) && trusted.accTraffic) {
                            val newRoute = Boost.Route(address, broadcastAddress, true)
                            var found = false
                            boost.routes.forEachIndexed { index, route ->
                                if (newRoute == route) {
                                    boost.routes[index] = newRoute // replace
                                    found = true
                                }
                            }
                            if (!found) {
                                boost.routes.add(0, newRoute)
                            }
                            AppLogger.debug("divider2", "$domain dynamically add route $newRoute")
                            EventLogger.logEvent(ip, domain, domain, false, false, true)
                            return@let
                        }
                    }
                    // An address that matches no route domain is still logged, with both the
                    // direct and accelerated flags set to false.
                    EventLogger.logEvent(ip, domain, domain, false, false, false)
                }
            }
        }
    }
    // The entry is replaced even when no A/AAAA answer was present, which leaves an empty list for
    // the domain.
    dnsCache[domain] = records
    message.release()
}

/**
 * Decides how to answer a DNS query that the tunnel intercepted. It returns a DnsQueryResult
 * carrying either a synthesized queryResponse, or a dnsServer to send the query to, or neither
 * field when the query should go on unchanged. Every exit releases the parsed request.
 */
@Keep
private fun checkDnsQuery(data: ByteArray): ByteArray {
    val param = `DSL$DnsQueryParam`.parseFrom(data)
    // A 4-byte server address means the query reached an IPv4 resolver. That family later chooses
    // between the IPv4 and IPv6 system DNS lists.
    val family = if (param.dnsServer.size() == 4) 4 else 6
    val res = `DSL$DnsQueryResult`.newBuilder()
    val server = InetAddress.getByAddress(param.dnsServer.toByteArray())
    val payload = param.queryPayload.toByteArray()
    val request: DefaultDnsQuery? = try {
        val input = Unpooled.wrappedBuffer(payload)
        val id = input.readUnsignedShort()
        val flags = input.readUnsignedShort()
        // The QR bit must be 0 for a query. A packet with QR=1 is rejected, and an empty result
        // comes back.
        if ((flags shr 15) != 1) {
            val query = DefaultDnsQuery(id, DnsOpCode.valueOf(flags shr 11 and 0xf))
            query.setRecursionDesired((flags shr 8 and 1) == 1)
            query.setZ(flags shr 4 and 7)
            val questionCount = input.readUnsignedShort()
            val answerCount = input.readUnsignedShort()
            val authorityCount = input.readUnsignedShort()
            val additionalCount = input.readUnsignedShort()
            DnsUtils.decodeQuestions(query, input, questionCount)
            DnsUtils.decodeRecords(query, DnsSection.ANSWER, input, answerCount)
            DnsUtils.decodeRecords(query, DnsSection.AUTHORITY, input, authorityCount)
            DnsUtils.decodeRecords(query, DnsSection.ADDITIONAL, input, additionalCount)
            query
        } else {
            Log.e("DnsUtils", "not a query")
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    if (request == null) {
        AppLogger.debug("divider2", "parse dns query failed")
        return res.build().toByteArray()
    }
    val question = request.recordAt<DnsQuestion>(DnsSection.QUESTION)
    if (question == null) {
        AppLogger.debug("divider2", "dns question not found")
        request.release()
        return res.build().toByteArray()
    }
    val domain = question.name().removeSuffix(".")
    val type = question.type().name()
    // An SNI address answers the query locally. A single record carrying the SNI address is
    // returned with a 600-second TTL, whatever the question type, and the request's other sections
    // are copied unchanged.
    val sniProxy = findSniAddress(domain)
    if (sniProxy.isNotBlank()) {
        AppLogger.debug("divider2", "DNS query $type $domain using sniproxy")
        val sniAddress = InetAddress.getByName(sniProxy)
        val response = DefaultDnsResponse(
            request.id(),
            request.opCode(),
            DnsResponseCode.NOERROR
        )
        val byteArray: ByteArray = try {
            response.setRecursionDesired(request.isRecursionDesired)
            // RA copies the request's RD bit, so a query that asked for recursion sees recursion
            // reported as available.
            response.setRecursionAvailable(request.isRecursionDesired)
            response.setZ(request.z() and 7)
            response.setTruncated(false)
            response.setAuthoritativeAnswer(false)

            val questionCount = request.count(DnsSection.QUESTION)
            for (i in 0 until questionCount) {
                response.addRecord(DnsSection.QUESTION, request.recordAt(DnsSection.QUESTION, i))
            }
            response.addRecord(
                DnsSection.ANSWER,
                DefaultDnsRawRecord(
                    question.name(),
                    question.type(),
                    question.dnsClass(),
                    600L, // ttl
                    Unpooled.copiedBuffer(sniAddress.address)
                )
            )
            val authorityCount = request.count(DnsSection.AUTHORITY)
            for (i in 0 until authorityCount) {
                response.addRecord(DnsSection.AUTHORITY, request.recordAt(DnsSection.AUTHORITY, i))
            }

            val additionalCount = request.count(DnsSection.ADDITIONAL)
            for (i in 0 until additionalCount) {
                response.addRecord(DnsSection.ADDITIONAL, request.recordAt(DnsSection.ADDITIONAL, i))
            }
            // The encoder writes header, questions, answer, authority and additional sections in
            // that order. Any failure yields an empty byte array instead of an exception.
            val buf = Unpooled.buffer(1024)

            DnsUtils.encodeHeader(response, buf)
            DnsUtils.encodeQuestions(response, buf)
            DnsUtils.encodeRecords(response, DnsSection.ANSWER, buf)
            DnsUtils.encodeRecords(response, DnsSection.AUTHORITY, buf)
            DnsUtils.encodeRecords(response, DnsSection.ADDITIONAL, buf)
            val encoded = ByteArray(buf.readableBytes())
            buf.getBytes(buf.readerIndex(), encoded)
            encoded
        } catch (e: Exception) {
            e.printStackTrace()
            ByteArray(0)
        } finally {
            response.release()
        }
        res.queryResponse = ByteString.copyFrom(byteArray, 0, byteArray.size)
        request.release()
        return res.build().toByteArray()
    }
    // Returns "" when a non-accDns route domain matches, since that rule is checked first. A
    // matching accDns domain redirects the query to routeDomainDns. No match gives "", and the
    // code falls through to the system-DNS handling.
    val routeDomainServer = BoostControl.boostService?.boost?.let { boost ->
        for (trusted in boost.routeDomains) {
            if (!trusted.accDns && trusted.match(domain)) {
                return@let ""
            }
        }
        for (trusted in boost.routeDomains) {
            if (trusted.accDns && trusted.match(domain)) {
                return@let boost.config.routeDomainDns.hostAddress
            }
        }
        ""
    } ?: ""
    if (routeDomainServer.isNotBlank()) {
        AppLogger.debug("divider2", "DNS query $type $domain server $routeDomainServer using routeDomain")
        res.dnsServer = ByteString.copyFrom(InetAddress.getByName(routeDomainServer).address)
        request.release()
        return res.build().toByteArray()
    }
    // Queries sent to the tunnel's primary or secondary DNS address are pointed at the device's
    // real resolvers. Queries to any other server keep their original destination.
    if (server == BoostControl.primaryDns || server == BoostControl.secondaryDns) {
        val primaryDnsFirst = server == BoostControl.primaryDns
        val connectivity = AppContext.get().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        var servers4 = arrayListOf<InetAddress>()
        var servers6 = arrayListOf<InetAddress>()
        // Below Android O the resolvers are read from the hidden net.dns1 to net.dns4 system
        // properties by reflection. On newer versions they come from the LinkProperties of
        // networks that match the active network.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            @SuppressLint("PrivateApi") val spClazz =
                Class.forName("android.os.SystemProperties")
            val method = spClazz.getMethod("get", String::class.java)
            for (i in 1..4) {
                val name = "net.dns$i"
                val value = method.invoke(null, name) as String?
                if (!value.isNullOrEmpty()) {
                    val address = InetAddress.getByName(value)
                    if (address is Inet4Address) {
                        servers4.add(address)
                    } else if (address is Inet6Address) {
                        // An IPv4-compatible IPv6 address keeps its IPv4 address in its last four
                        // bytes (12 to 15), so it is filed as IPv4.
                        if (address.isIPv4CompatibleAddress) {
                            servers4.add(
                                InetAddress.getByAddress(
                                    Arrays.copyOfRange(
                                        address.address,
                                        12,
                                        16
                                    )
                                ) as Inet4Address
                            )
                        } else {
                            servers6.add(address)
                        }
                    }
                }
            }
        } else {
            val activeInfo = connectivity.activeNetworkInfo
            for (network in connectivity.allNetworks) {
                if (!DnsUtils.isSameNetwork(connectivity.getNetworkInfo(network), activeInfo)) {
                    continue
                }
                val properties = connectivity.getLinkProperties(network) ?: continue
                val dnsServers = properties.dnsServers ?: continue
                for (address in dnsServers) {
                    if (address is Inet4Address) {
                        servers4.add(address)
                    } else if (address is Inet6Address) {
                        if (address.isIPv4CompatibleAddress) {
                            servers4.add(
                                InetAddress.getByAddress(
                                    Arrays.copyOfRange(
                                        address.address,
                                        12,
                                        16
                                    )
                                ) as Inet4Address
                            )
                        } else {
                            servers6.add(address)
                        }
                    }
                }
            }
        }
        // When the system has no resolver for the query's family, an empty result is returned and
        // the query is left as it was.
        var spServers = if (family == 4) servers4 else servers6
        if (spServers.isEmpty()) {
            AppLogger.debug("divider2", "get system dns failed")
            request.release()
            return res.build().toByteArray()
        } else {
            // Each system resolver gets a direct route, so the forwarded DNS traffic bypasses the
            // proxy.
            BoostControl.boostService?.boost?.let { remoteConfig ->
                for (addr in spServers) {
                    val newRoute = Boost.Route(addr, broadcastAddress, false)
                    if (newRoute !in remoteConfig.routes) {
                        remoteConfig.routes.add(newRoute)
                    }
                }
            }
            // A primary query uses index 0 and a secondary query uses index 1, capped at the last
            // entry. With one server, a secondary query gets min(1, 0) = 0.
            val spServerIndex = min(if (primaryDnsFirst) 0 else 1, spServers.size - 1)
            AppLogger.debug(
                "divider2",
                "DNS query $type $domain system dns server ${spServers[spServerIndex].hostAddress}"
            )
            res.dnsServer = ByteString.copyFrom(spServers[spServerIndex].address)
        }
    } else {
        AppLogger.debug("divider2", "DNS query $type $domain server $server")
    }
    request.release()
    return res.build().toByteArray()
}

/**
 * Runs after the native tunnel has started. It stamps the start time, resets route collection,
 * marks the state connected and promotes the service to the foreground with its notification.
 */
@Keep
private fun onStartVpnFinished() {
    BoostControl.boostService?.startTime = System.currentTimeMillis()
    // Route collection starts with the tunnel; onStopVpnFinished interrupts the worker and reads what it gathered.
    EventLogger.reset()

    // The attribution event is sent only when debug logging is on.
    if (AppLogger.debugEnabled) {
        AppsFlyerLib.getInstance().logEvent(AppContext.get(), "af_acc_success", null)
    }

    AccState.accelerating = false
    AccState.connected.value = true
    AccState.connecting.value = false

    BoostControl.boostService?.let { service ->
        val notification = service.notification
        notification.setContentTitle(service.getString(R.string.vpn_boosted))

        val intent = Intent()
        intent.component = ComponentName(
            AppInfo.APPLICATION_ID,
            AppInfo.APPLICATION_ID + ".ui.MainActivity"
        )
        // Below Android S no flags are passed, which leaves the PendingIntent mutable.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            0
        }
        // The open-app and stop actions share one request code. They stay distinct because one is
        // an activity PendingIntent and the other a service PendingIntent.
        val requestCode = SequentialIds.requestCode
        notification.contentIntent = PendingIntent.getActivity(
            service,
            requestCode,
            intent,
            flags
        )

        val stopIntent = BoostControl.createStopIntent(service)
        notification.actions.add(
            NotificationCompat.Action(service.getString(R.string.stop), PendingIntent.getService(
                service,
                requestCode,
                stopIntent,
                flags
            ))
        )
        service.startForeground(R.id.vpn_notification, notification.build())
    }

    BaseLog.log(AccSuccessEvent())
}

/**
 * Runs after the native tunnel has stopped. It clears the DNS cache, classifies and logs every
 * collected route when a boost is loaded, and then closes the tunnel interface and stops the
 * service.
 */
@Keep
private fun onStopVpnFinished() {
    dnsCache.clear()

    BoostControl.boostService?.let { service ->
        if (service.boost != null) {
            val node = service.currentNode
            val boost = service.boost!!
            val geoip2 = service.geoip2
            try {
                // The worker is interrupted before the snapshot is taken. The lock on RouteLog's
                // class is held during classification and while the collections are cleared.
                EventLogger.worker.interrupt()
                synchronized(RouteLog::class.java) {
                    val collectedRoutes = ArrayList(EventLogger.routes.values)
                    for (collected in collectedRoutes) {
                        val address = InetAddress.getByName(collected.dstIp)
                        var direct = false
                        // A route is direct when any non-VPN route covers its address. That mark
                        // stops VPN matching and the geoip fallback from giving it an acceleration
                        // node.
                        for (route in boost.routes) {
                            if (route.match(address) && !route.isVpn) {
                                direct = true
                            }
                        }
                        if (!direct) {
                            for (route in boost.routes) {
                                if (route.match(address) && route.isVpn) {
                                    collected.accNode = node.ip.hostAddress + ":" + node.port
                                }
                            }
                            // This follows the proxy decision in getProxyInfo for addresses that
                            // no route matched. It applies only in "av" mode, or in "game" mode
                            // for UDP.
                            val accType = ConfigHolder.accType()
                            if (collected.accNode.isEmpty() &&
                                (accType == "av" || accType == "game" && collected.protocol == OsConstants.IPPROTO_UDP)
                            ) {
                                val vpn = Boost.Route(node.sni, broadcastAddress, true)
                                // This is the negation of the skip test in getProxyInfo: the boost
                                // must hold routes beyond just the node's own VPN route, or any
                                // hosts or route domains. Only then does a Chinese geoip result
                                // count as accelerated.
                                if (boost.routes.isNotEmpty() && (boost.routes.size != 1 || vpn !in boost.routes) ||
                                    (boost.hosts.isNotEmpty() || boost.routeDomains.isNotEmpty())
                                ) {
                                    try {
                                        if (geoip2.country(address).country.isoCode == "CN") {
                                            collected.accNode = node.ip.hostAddress + ":" + node.port
                                        }
                                    } catch (e: AddressNotFoundException) {
                                        // no country data for this address, leave it unaccelerated
                                    }
                                }
                            }
                        }
                        // Every domain record with the same IP adds its domains. The later records
                        // overwrite sni and the direct and accelerated flags, so the last matching
                        // record wins.
                        for (record in EventLogger.domainRecords) {
                            if (record.ip == collected.dstIp) {
                                collected.domains.add(record.queryDomain)
                                collected.domains.add(record.domain)
                                collected.sni = record.sni
                                if (collected.accNode.isEmpty() && collected.hitUpdateDomain) {
                                    collected.accNode = "命中更新域名"
                                }
                                collected.direct = record.direct
                                collected.accelerated = record.accelerated
                            }
                        }
                    }
                    // Unaccelerated routes are those with no node string. Each group is sorted by
                    // its own comparator and written as JSON lines.
                    val (unaccelerated, accelerated) = collectedRoutes.partition { it.accNode.isEmpty() }
                    unaccelerated.sortedWith(RouteTotalSizeDescComparator()).forEach {
                        Logger.write("未加速路由收集结果：" + GsonHelper.toJson(it))
                    }
                    accelerated.sortedWith(RouteTotalSizeDescSecondComparator()).forEach {
                        Logger.write("已加速路由收集结果：" + GsonHelper.toJson(it))
                    }
                    // All three collections are emptied while the lock is still held, so the next
                    // session starts from nothing.
                    EventLogger.routes.clear()
                    EventLogger.domainRecords.clear()
                    EventLogger.queue.clear()
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
                Logger.write("打印路由收集时出现异常: " + e.message)
                Logger.write(Log.getStackTraceString(e))
                Sentry.captureException(e)
            }
        }

        // 释放资源
        service.tunnelInterface?.close()
        service.tunnelInterface = null
        // The tunnel interface is closed and cleared before the service stops, whether or not a
        // boost was loaded.
        service.stopSelf()
    }
}

/**
 * The body is supplied by a native library. It receives the tunnel file descriptor, the MTU, the
 * SDK level and a test-build flag.
 */
@Keep
external fun startVPN(fd: Int, mtu: Int, sdkInt: Int, testBuild: Boolean)

@Keep
external fun stopVPN()

/**
 * Classifies a new flow and returns a serialized ProxyResult. Its type is DIRECT, DIRECT with
 * block set, or SPROXY with the proxy's endpoint and credentials. A null proxyInfoBytes means the
 * flow goes direct.
 */
@Keep
private fun getProxyInfo(data: ByteArray): ByteArray {
    val result = `DSL$ProxyResult`.ProxyResultType.DIRECT
    val param = `DSL$ProxyParam`.parseFrom(data)
    val srcAddress = InetAddress.getByAddress(param.srcAddr.toByteArray())
    val destAddr = InetAddress.getByAddress(param.destAddr.toByteArray())
    val destHostAddress = destAddr.hostAddress
    val addressLength = destAddr.address.size
    val srcPort = param.srcPort
    val destPort = param.destPort
    var uid = param.uid
    var host = param.host
    val protocol = param.proto
    // From Android Q the owner uid comes from the kernel. ICMP is looked up as UDP and raw IP as
    // TCP. A SecurityException keeps the uid that was passed in.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            val mgr = AppContext.get().getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            uid = mgr.getConnectionOwnerUid(
                when (protocol) {
                    OsConstants.IPPROTO_TCP -> OsConstants.IPPROTO_TCP
                    OsConstants.IPPROTO_UDP -> OsConstants.IPPROTO_UDP
                    OsConstants.IPPROTO_ICMP -> OsConstants.IPPROTO_UDP
                    OsConstants.IPPROTO_IP -> OsConstants.IPPROTO_TCP
                    else -> protocol
                },
                InetSocketAddress(srcAddress, srcPort),
                InetSocketAddress(destAddr, destPort)
            )
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
    var packageName: String = "UNKNOWN"
    // A uid of -1 stays "UNKNOWN". Well-known system uids get fixed labels, and any other uid is
    // resolved through PackageManager.
    if (uid != -1) {
        packageName = when (uid) {
            0 -> "ROOT"
            1013 -> "MEDIA_SERVER"
            1000 -> "SYSTEM"
            1001 -> "PHONE"
            1002 -> "BLUETOOTH"
            1051 -> "NETD"
            1052 -> "DNS_TETHER"
            1021 -> "GPS"
            1020 -> "MDNSR"
            2000 -> "SHELL"
            else -> AppContext.get().packageManager.getNameForUid(uid) ?: "UNKNOWN"
        }
    }
    // With no host given, dnsCache is searched for the destination address. The loop does not
    // break, so the last matching domain in map iteration order wins.
    if (host.isNullOrEmpty()) {
        for ((domain, records) in dnsCache) {
            for (record in records) {
                if (record.address == destAddr) {
                    host = domain
                }
            }
        }
    }
    val text = " new " + when {
        protocol == OsConstants.IPPROTO_TCP ->
            "connection from ${srcAddress.hostAddress}:$srcPort to "
        else ->
            "packet to "
    }
    var msg = "${when (protocol) {
        OsConstants.IPPROTO_TCP -> "TCP"
        OsConstants.IPPROTO_UDP -> "UDP"
        OsConstants.IPPROTO_ICMP -> "ICMP"
        OsConstants.IPPROTO_IP -> "TCPIP"
        else -> "UNKNOWN_PROTO"
    }} [$packageName]$text"
    // For UDP the message ends in a format template with four unfilled placeholders, which is
    // returned as udpLogTemplate. For other protocols the destination is written in full.
    if (protocol == OsConstants.IPPROTO_UDP) {
        msg += "%s(%s:%d) length %d"
    } else {
        val byDomain = host.isNotEmpty() && host != destHostAddress
        msg += if (byDomain) {
            "$host($destHostAddress)"
        } else {
            destHostAddress
        }
        if (protocol != OsConstants.IPPROTO_ICMP) {
            msg += ":$destPort"
        }
    }
    // When dotBlocked is on, TCP to port 853 is marked as blocked and returned at once, without
    // any SNI or route checks.
    if (BoostControl.boostService?.boost?.dotBlocked == true &&
        protocol == OsConstants.IPPROTO_TCP &&
        destPort == 853) {
        val blockMsg = msg + " blocked"
        if (protocol != OsConstants.IPPROTO_UDP) {
            AppLogger.debug("divider2", blockMsg)
        }
        return `DSL$ProxyResult`.newBuilder().also {
            it.type = result
            if (protocol == OsConstants.IPPROTO_UDP) {
                it.udpLogTemplate = blockMsg
            }
            it.uid = uid
            it.packageName = packageName
            if (host.isNotEmpty()) {
                it.targetHost = host
            }
            it.block = true
        }.build().toByteArray()
    }
    // For TCP, a host with an SNI address has its destination replaced by that address for every
    // check that follows. The log records the swap only when the address really changes.
    var sniIp: String? = null
    if (protocol == OsConstants.IPPROTO_TCP) {
        sniIp = findSniAddress(host)
        if (sniIp != "") {
            if (destHostAddress != sniIp) {
                AppLogger.debug("divider2", "反查 $host: $destHostAddress -> $sniIp")
            }
        } else {
            sniIp = null
        }
    }
    val srcHostAddress: String = srcAddress.hostAddress
    val finalDestIP: String = sniIp ?: destHostAddress
    val proxyInfoBytes: ByteArray? = run {
        val destAddress = try {
            InetAddress.getByName(finalDestIP)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return@run null
        }
        BoostControl.boostService?.let { service ->
            val boost = service.boost
            // Flows to the node itself, and to SNI destinations of non-tunnel hosts, go direct.
            // Private addresses also go direct, except SNI targets and the route-domain DNS
            // server.
            if (boost != null && service.currentNode.ip != destAddress) {
                for (host in boost.hosts) {
                    if (host.accTunnel) {
                        continue
                    }
                    for (item in host.destinations) {
                        if (item.sni == destAddress) {
                            return@let null
                        }
                    }
                }
                // 忽略内网地址，本地域名dns服务器除外
                if (destAddress.isPrivateAddress() &&
                    !isSniTarget(finalDestIP) && boost.config.routeDomainDns != destAddress
                ) {
                    return@let null
                }
                // The first route that matches decides: a VPN route proxies the flow, and a
                // non-VPN route sends it direct. Order matters, because DNS-learned routes are
                // inserted at the front.
                var matchedVpn = false
                for (route in boost.routes) {
                    if (route.match(destAddress)) {
                        if (route.isVpn) {
                            matchedVpn = true
                            break
                        } else {
                            return@let null
                        }
                    }
                }
                // With no matching route, the flow is proxied only when the boost holds more than
                // the node's own VPN route, or has hosts or route domains. It must also be in "av"
                // mode, or "game" mode for UDP, and the address must geolocate to CN.
                if (!matchedVpn) {
                    val currentBoost = service.boost
                    if (currentBoost != null) {
                        val vpn = Boost.Route(service.currentNode.sni, broadcastAddress, true)
                        if ((currentBoost.routes.isEmpty() || currentBoost.routes.size == 1 && vpn in currentBoost.routes) &&
                            currentBoost.hosts.isEmpty() && currentBoost.routeDomains.isEmpty()
                        ) {
                            return@let null
                        }
                    }
                    if (AccState.accType != "av" &&
                        (AccState.accType != "game" || protocol != OsConstants.IPPROTO_UDP)
                    ) {
                        return@let null
                    }
                    val country = try {
                        service.geoip2.country(destAddress)
                    } catch (e: AddressNotFoundException) {
                        return@let null
                    }
                    if (country.country.isoCode != "CN") {
                        return@let null
                    }
                }
                `Divider$ProxyInfo`.newBuilder().also { builder ->
                    builder.accIp = service.currentNode.ip.hostAddress
                    builder.accPort = service.currentNode.port
                    builder.mobileAccIp = service.currentNode.ip.hostAddress
                    builder.username = ConfigHolder.username()
                    builder.password = service.proxyPassword
                    // encryptKey is always "" here, so the SPROXY result below gets key 0 from
                    // getOrNull(0).
                    builder.encryptKey = ""
                    builder.dualChannel = false
                    builder.tcpIpOverUdp = false
                    builder.sensitiveTraffic = false
                    builder.aesGcmPwd = "${BoostControl.boostService?.currentNode?.ip?.hostAddress}:" +
                            "${BoostControl.boostService?.currentNode?.port}"
                }.build().toByteArray()
            } else {
                null
            }
        }
    }
    // The ProxyInfo is serialized and parsed back. An empty accIp is treated as direct, with SNI
    // port mapping applied.
    if (proxyInfoBytes != null) {
        val proxyInfo = `Divider$ProxyInfo`.parseFrom(proxyInfoBytes)
        if (proxyInfo.accIp.isEmpty()) {
            if (protocol != OsConstants.IPPROTO_UDP && protocol != OsConstants.IPPROTO_IP) {
                AppLogger.debug("divider2", msg)
            }
            // mapSniPort is given the original destination and port, not the SNI-rewritten
            // address.
            val sniInfo = mapSniPort(destHostAddress, destPort)
            return `DSL$ProxyResult`.newBuilder().also {
                it.type = result
                it.sensitiveTraffic = proxyInfo.sensitiveTraffic
                if (sniInfo != null) {
                    it.encryptKey = sniInfo[0]
                    it.sniPort = sniInfo[1]
                }
                if (protocol == OsConstants.IPPROTO_UDP) {
                    it.udpLogTemplate = msg
                }
                it.uid = uid
                it.packageName = packageName
            }.build().toByteArray()
        }
        msg += " through ${proxyInfo.accIp}:${proxyInfo.accPort}"
        // TCP and ICMP are logged here, and raw IP only when tcpIpOverUdp is set. UDP relies on
        // udpLogTemplate instead.
        if (protocol != OsConstants.IPPROTO_UDP && (protocol != OsConstants.IPPROTO_IP || proxyInfo.tcpIpOverUdp)) {
            AppLogger.debug("divider2", msg)
        }
        return `DSL$ProxyResult`.newBuilder().also {
            it.type = `DSL$ProxyResult`.ProxyResultType.SPROXY
            it.ip = proxyInfo.accIp
            // ICMP flows are always sent to port 1081 in place of the node's port.
            it.port = if (protocol == OsConstants.IPPROTO_ICMP) {
                1081
            } else {
                proxyInfo.accPort
            }
            it.mobileIp = proxyInfo.mobileAccIp
            it.username = proxyInfo.username
            // The password string is parsed as a Long and keeps only its low 32 bits. For example,
            // "4294967297" becomes 1.
            it.password = proxyInfo.password.toLong().toInt()
            it.targetHost = host
            it.encryptKey = proxyInfo.encryptKey.getOrNull(0)?.toInt() ?: 0
            it.dualChannel = proxyInfo.dualChannel
            it.tcpIpOverUdp = proxyInfo.tcpIpOverUdp
            it.sensitiveTraffic = proxyInfo.sensitiveTraffic
            it.aesGcmPwd = proxyInfo.aesGcmPwd
            if (protocol == OsConstants.IPPROTO_UDP) {
                it.udpLogTemplate = msg
            }
            it.uid = uid
            it.packageName = packageName
        }.build().toByteArray()
    } else {
        // This no-proxy path logs TCP and ICMP flows. It still returns an SNI key and port when
        // the original destination is an SNI address.
        if (protocol != OsConstants.IPPROTO_UDP && protocol != OsConstants.IPPROTO_IP) {
            AppLogger.debug("divider2", msg)
        }
        val sniInfo = mapSniPort(destHostAddress, destPort)
        return `DSL$ProxyResult`.newBuilder().also {
            it.type = result
            if (sniInfo != null) {
                it.encryptKey = sniInfo[0]
                it.sniPort = sniInfo[1]
            }
            if (protocol == OsConstants.IPPROTO_UDP) {
                it.udpLogTemplate = msg
            }
            it.uid = uid
            it.packageName = packageName
        }.build().toByteArray()
    }
}

/**
 * Encrypts data with AES/GCM, using a fresh random 16-byte nonce and a 128-bit tag. The output is
 * laid out as [nonce length byte][nonce][ciphertext plus tag]. A 10-byte input gives 1 + 16 + 26 =
 * 43 bytes. Null inputs, or any exception, return null.
 */
@Keep
private fun aes128gcmEncrypt(data: ByteArray?, pwd: String?): ByteArray? {
    if (data != null && pwd != null) {
        try {
            val nonce = ByteArray(16)
            SecureRandom().nextBytes(nonce)

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                AesKeys.secretKey(pwd),
                GCMParameterSpec(128, nonce)
            )

            val ciphertext = cipher.doFinal(data)
            // nonce size, nonce and ciphertext
            val encrypted = ByteBuffer.allocate(1 + nonce.size + ciphertext.size)
                .put(nonce.size.toByte())
                .put(nonce)
                .put(ciphertext)

            return encrypted.array()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}

/**
 * Reverses aes128gcmEncrypt. The first byte gives the nonce length, and everything after the nonce
 * is treated as ciphertext plus tag. For a 43-byte input with a nonce length of 16, the ciphertext
 * is 43 - 1 - 16 = 26 bytes.
 */
@Keep
private fun aes128gcmDecrypt(bytes: ByteArray, password: String): ByteArray? {
    try {
        val buffer = ByteBuffer.wrap(bytes)

        // Masking with 0xff reads the length byte as unsigned, so the nonce can be 0 to 255 bytes
        // long.
        val nonceLength = buffer.get().toInt() and 0xff
        val nonce = ByteArray(nonceLength)
        buffer.get(nonce)

        val ciphertextLength = bytes.size - 1 - nonceLength
        val ciphertext = ByteArray(ciphertextLength)
        buffer.get(ciphertext)

        val spec = AesKeys.secretKey(password)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        cipher.init(
            Cipher.DECRYPT_MODE,
            spec,
            GCMParameterSpec(128, nonce)
        )
        // GCM checks the tag here. A wrong password, or tampered bytes, raise an exception and
        // return null.
        return cipher.doFinal(ciphertext)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}
