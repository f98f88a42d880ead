/*
 * Holds a boost configuration that Gson reads from JSON through the Expose and SerializedName
 * keys, with nested types for nodes, routes, host rules, their destinations, route domains and
 * general settings. Each type has an isVerified check; in Boost and Host it also replaces child
 * lists with the result of removeVerifyFailed. Each type writes itself to a Parcel by hand, and
 * its CREATOR reads the fields back in the same order, so the two sides must change together.
 * Route, Host and RouteDomain offer match methods that test an address or host name against a
 * rule.
 */
package com.rensavo.gybooster.response

import android.os.Parcel
import android.os.Parcelable
import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import inet.applyPrefixMask
import inet.prefixLength
import logging.Logger
import java.io.Serializable
import java.net.Inet6Address
import java.net.InetAddress
import java.util.Objects

/**
 * Top-level boost response; nodes maps to the JSON key "acc" and routes to "route", so the
 * property names differ from the wire names.
 */
data class Boost(
    @Expose @SerializedName("gid") var gid: String,
    @Expose @SerializedName("config") var config: Config,
    @Expose @SerializedName("acc") var nodes: List<Node>,
    @Expose @SerializedName("route") var routes: ArrayList<Route>,
    @Expose @SerializedName("hosts") var hosts: List<Host>,
    @Expose @SerializedName("route_domains") var routeDomains: List<RouteDomain>,
    @Expose @SerializedName("is_client_located_in_mainland") var isClientInMainland: Boolean,
    @Expose @SerializedName("block_dot") var dotBlocked: Boolean?,
    @Expose @SerializedName("list_type") var listType: Int = 0,
    @Expose @SerializedName("package_list") var packageList: List<String>?,
) : Verifiable, Parcelable, Serializable {

    /**
     * Rejects at once when gid or config fails verify, leaving the lists untouched; otherwise it
     * reassigns the four lists, so the object is changed as a side effect even when the result is
     * false.
     */
    override fun isVerified(): Boolean = run {
        if (!verify(gid).also { if (!it) return@run false }) return@run false
        if (!verify(config).also { if (!it) return@run false }) return@run false
        nodes = nodes.removeVerifyFailed { Logger.log("verify $it failed") }
        // The ArrayList variant is used because routes is declared as ArrayList, while the other
        // lists are plain List.
        routes = routes.removeArrayListVerifyFailed {
            Logger.log("verify $it failed")
        }
        hosts = hosts.removeVerifyFailed {
            Logger.log("verify $it failed")
        }
        routeDomains = routeDomains.removeVerifyFailed {
            Logger.log("verify $it failed")
        }
        // Only list types 0, 1 and 2 pass; for example 3 or -1 makes the whole Boost fail.
        if (listType < 0 || listType >= 3) return@run false
        // This runs after the node list has been reassigned, so a response whose every node was
        // dropped above fails verification even when all else passes.
        nodes.isNotEmpty()
    }

    /**
     * Serialises through GsonHelper, so the output uses the JSON key names rather than the
     * property names.
     */
    override fun toString() = GsonHelper.toJson(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Boost> = object : Parcelable.Creator<Boost> {

            // Reads fields in exactly the order writeToParcel writes them, and each list is
            // preceded by its element count; adding a field to one side only would shift every
            // later read.
            override fun createFromParcel(parcel: Parcel): Boost {
                val gid = parcel.readString()!!
                val config = Config.CREATOR.createFromParcel(parcel)
                val nodes = parcel.readInt().let { size ->
                    ArrayList<Node>(size).apply { repeat(size) { add(Node.CREATOR.createFromParcel(parcel)) } }
                }
                val routes = parcel.readInt().let { size ->
                    ArrayList<Route>(size).apply { repeat(size) { add(Route.CREATOR.createFromParcel(parcel)) } }
                }
                val hosts = parcel.readInt().let { size ->
                    ArrayList<Host>(size).apply { repeat(size) { add(Host.CREATOR.createFromParcel(parcel)) } }
                }
                val routeDomains = parcel.readInt().let { size ->
                    ArrayList<RouteDomain>(size).apply {
                        repeat(size) { add(RouteDomain.CREATOR.createFromParcel(parcel)) }
                    }
                }
                val isClientInMainland: Boolean = parcel.readInt() != 0
                // A nullable flag takes one or two ints: null is written as 0, true as 1 then 1,
                // and false as 1 then 0, so the value int is read only after a nonzero presence
                // flag.
                val dotBlocked: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val listType: Int = parcel.readInt()
                // Pairs with writeStringList, which writes a marker for a null list, so a null
                // packageList comes back as null rather than as an empty list.
                val packageList = parcel.createStringArrayList()
                return Boost(
                    gid,
                    config,
                    nodes,
                    routes,
                    hosts,
                    routeDomains,
                    isClientInMainland,
                    dotBlocked,
                    listType,
                    packageList
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Boost?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes the same sequence createFromParcel reads: gid, config, then each list as count plus
     * elements, then the flags, listType and packageList.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gid)
        config.writeToParcel(out, flags)
        out.writeInt(nodes.size)
        nodes.forEach { it.writeToParcel(out, flags) }
        out.writeInt(routes.size)
        routes.forEach { it.writeToParcel(out, flags) }
        out.writeInt(hosts.size)
        hosts.forEach { it.writeToParcel(out, flags) }
        out.writeInt(routeDomains.size)
        routeDomains.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (isClientInMainland) 1 else 0)
        dotBlocked?.let {
            out.writeInt(1)
            out.writeInt(if (dotBlocked!!) 1 else 0)
        } ?: out.writeInt(0)
        out.writeInt(listType)
        out.writeStringList(packageList)
    }

    /**
     * A routing rule made of an address and a netmask. isVpn is carried along, but equality
     * ignores it.
     */
    data class Route(
        @Expose @SerializedName("ip") val ip: InetAddress,
        @Expose @SerializedName("mask") val mask: InetAddress,
        @Expose @SerializedName("is_vpn") var isVpn: Boolean,
    ) : Verifiable, Parcelable, Serializable {

        // Prefix length derived from the netmask
        var prefix = prefixLength(mask)

        /**
         * Only ip and mask take part in equality. A Route that differs only in isVpn is therefore
         * equal to this one, and hashCode below hashes the same two fields, which keeps hash-based
         * collections consistent.
         */
        override fun equals(other: Any?) = other != null && other is Route
                && ip == other.ip && mask == other.mask

        // IPv6 addresses never match; otherwise both addresses are masked with the prefix and compared
        fun match(address: InetAddress): Boolean {
            if (address is Inet6Address) return false
            val adr = address.address
            // A route and an address of different byte lengths never match; the route's own bytes
            // are the reference length.
            if (adr == null || adr.size != ip.address.size) return false
            val addr = ip.address
            // The mask is applied to both byte arrays in place, and then the whole arrays are
            // compared. Two addresses that differ only in bits beyond the prefix therefore compare
            // equal.
            addr.applyPrefixMask(prefix)
            adr.applyPrefixMask(prefix)
            return adr contentEquals addr
        }

        override fun hashCode() = Objects.hash(ip, mask)

        /**
         * Recomputes prefix from mask, because Gson can build the object without running the
         * property initializer above; it never rejects a route.
         */
        override fun isVerified(): Boolean {
            prefix = prefixLength(mask)
            return true
        }

        override fun toString() = GsonHelper.toJson(this)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Route> = object : Parcelable.Creator<Route> {

                // prefix is not parcelled; the constructor derives it again from mask.
                override fun createFromParcel(parcel: Parcel) = Route(
                    ip = parcel.readSerializable() as InetAddress,
                    mask = parcel.readSerializable() as InetAddress,
                    isVpn = parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<Route?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(ip)
            out.writeSerializable(mask)
            out.writeInt(if (isVpn) 1 else 0)
        }
    }

    /**
     * A proxy node. Its ip, ping server and SNI address are sent through the parcel as serialised
     * InetAddress objects.
     */
    data class Node(
        @Expose @SerializedName("id") var id: String,
        @Expose @SerializedName("ip") var ip: InetAddress,
        @Expose @SerializedName("ping_server") var pingServer: InetAddress,
        @Expose @SerializedName("port") var port: Int,
        @Expose @SerializedName("sni_ip") var sni: InetAddress,
        @Expose @SerializedName("type") var type: String,
        @Expose @SerializedName("total") var total: Int,
        @Expose @SerializedName("online") var online: Int,
        @Expose @SerializedName("weight") var weight: Int,
    ) : Verifiable, Parcelable, Serializable {

        /**
         * Every condition must hold: port above zero, and online between 0 and total inclusive.
         * For example, online 5 with total 3 fails. The type must be exactly "uproxy".
         */
        override fun isVerified() = verify(*arrayOf(id, type))
                && port > 0
                && total >= 0
                && online in 0..total
                && weight >= 0
                && type == "uproxy"

        override fun toString() = GsonHelper.toJson(this)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Node> = object : Parcelable.Creator<Node> {

                // The positional arguments follow the writeToParcel order: id, ip, pingServer,
                // port, sni, type, total, online, weight.
                override fun createFromParcel(parcel: Parcel) = Node(
                    parcel.readString()!!,
                    parcel.readSerializable() as InetAddress,
                    parcel.readSerializable() as InetAddress,
                    parcel.readInt(),
                    parcel.readSerializable() as InetAddress,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )

                override fun newArray(size: Int) = arrayOfNulls<Node?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeSerializable(ip)
            out.writeSerializable(pingServer)
            out.writeInt(port)
            out.writeSerializable(sni)
            out.writeString(type)
            out.writeInt(total)
            out.writeInt(online)
            out.writeInt(weight)
        }
    }

    /**
     * A host rule: a domain pattern, whether traffic goes through the tunnel, and a list of
     * destinations.
     */
    data class Host(
        @Expose @SerializedName("domain") var domain: Regex,
        @Expose @SerializedName("acc_tunnel") var accTunnel: Boolean,
        @Expose @SerializedName("destination") var destinations: List<Dest>,
    ) : Verifiable, Parcelable, Serializable {

        /**
         * Regex.matches requires the whole host to match. A pattern such as example\.com therefore
         * does not match a.example.com unless the pattern allows a prefix.
         */
        fun match(host: CharSequence) = domain.matches(host)

        override fun isVerified(): Boolean {
            // Only filters the destinations and always returns true, so a host whose destinations
            // all fail is kept with an empty list.
            destinations = destinations.removeVerifyFailed { Logger.log("verify $it failed") }
            return true
        }

        /**
         * Built by hand instead of through GsonHelper, which shows the Regex and the destinations
         * with their own toString.
         */
        override fun toString() = buildString {
            append("Host")
            append("(domain=").append(domain)
            append(", accTunnel=").append(accTunnel)
            append(", destinations=").append(destinations)
            append(')')
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Host> = object : Parcelable.Creator<Host> {

                override fun createFromParcel(parcel: Parcel): Host {
                    val domain = parcel.readSerializable() as Regex
                    val accTunnel = parcel.readInt() != 0
                    // The count written before the destinations sets the array size, and each slot
                    // reads one Dest in order.
                    val destinations = Array(parcel.readInt()) {
                        Dest.CREATOR.createFromParcel(parcel)
                    }.toMutableList()
                    return Host(domain, accTunnel, destinations)
                }

                override fun newArray(size: Int) = arrayOfNulls<Host?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(domain)
            out.writeInt(if (accTunnel) 1 else 0)
            out.writeInt(destinations.size)
            destinations.forEach { it.writeToParcel(out, flags) }
        }
    }

    /**
     * One destination of a host rule, with an optional map from one port number to another.
     */
    data class Dest(
        @Expose @SerializedName("sni_ip") var sni: InetAddress,
        @Expose @SerializedName("obfs_key") var obfs: Int,
        @Expose @SerializedName("port_map") var portMap: Map<Int, Int>?,
    ) : Verifiable, Parcelable, Serializable {

        /**
         * obfs must not be negative, and every key and value in the port map must be positive, so
         * a map containing 0 to 443 fails. A null map is accepted.
         */
        override fun isVerified(): Boolean = run {
            if (obfs < 0) return@run false
            portMap?.entries?.forEach { (k, v) -> if (k <= 0 || v <= 0) return@run false }
            true
        }

        override fun toString() = GsonHelper.toJson(this)
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Dest> = object : Parcelable.Creator<Dest> {

                override fun createFromParcel(parcel: Parcel) = Dest(
                    sni = parcel.readSerializable() as InetAddress,
                    obfs = parcel.readInt(),
                    portMap = if (parcel.readInt() == 0) null else {
                        parcel.readInt().let { size ->
                            LinkedHashMap<Int, Int>(size).also { map ->
                                repeat(size) { map[parcel.readInt()] = parcel.readInt() }
                            }
                        }
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<Dest?>(size)
            }
        }

        /**
         * Mirrors the reader: sni, obfs, then 0 for a null map, or 1, the size and the key and
         * value pairs.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(sni)
            out.writeInt(obfs)
            portMap?.let {
                out.writeInt(1)
                out.writeInt(portMap!!.size)
                portMap!!.forEach { (k, v) ->
                    out.writeInt(k)
                    out.writeInt(v)
                }
            } ?: out.writeInt(0)
        }
    }

    /**
     * A domain rule that says whether DNS and traffic for matching hosts go through the boost.
     */
    data class RouteDomain(
        @Expose @SerializedName("domain") var domain: Regex,
        @Expose @SerializedName("acc_dns") var accDns: Boolean,
        @Expose @SerializedName("acc_traffic") var accTraffic: Boolean,
    ) : Verifiable, Parcelable, Serializable {

        /**
         * Passes whenever the pattern text is not empty; the two flags are not checked.
         */
        override fun isVerified() = run {
            domain.run { pattern.isNotEmpty() }
        }

        /**
         * A whole-string match, like Host.match.
         */
        fun match(host: CharSequence) = domain.matches(host)

        override fun toString() = buildString {
            append("RouteDomain")
            append("(domain=").append(domain)
            append(", accDns=").append(accDns)
            append(", accTraffic=").append(accTraffic)
            append(')')
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RouteDomain> = object : Parcelable.Creator<RouteDomain> {

                override fun createFromParcel(parcel: Parcel) = RouteDomain(
                    domain = parcel.readSerializable() as Regex,
                    accDns = parcel.readInt() != 0,
                    accTraffic = parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<RouteDomain?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(domain)
            out.writeInt(if (accDns) 1 else 0)
            out.writeInt(if (accTraffic) 1 else 0)
        }
    }

    /**
     * General tunnel settings: MTU, DNS servers, the DNS server for route domains, keep-alive
     * duration, and the TCP domain parsing switch.
     */
    data class Config(
        @Expose @SerializedName("mtu") var mtu: Int,
        @Expose @SerializedName("dns") var dns: List<InetAddress>,
        @Expose @SerializedName("route_domain_dns") var routeDomainDns: InetAddress,
        @Expose @SerializedName("keep_alive_duration") var keepAliveDuration: Long,
        @Expose @SerializedName("enable_tcp_domain_parsing") var enableTcpDomainParsing: Boolean,
    ) : Verifiable, Parcelable, Serializable {

        /**
         * Requires a positive MTU, at least one DNS server and a positive keep-alive;
         * routeDomainDns and the parsing flag are not checked.
         */
        override fun isVerified() = run {
            mtu > 0 && dns.isNotEmpty() && keepAliveDuration > 0L
        }

        override fun toString() = GsonHelper.toJson(this)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = object : Parcelable.Creator<Config> {

                override fun createFromParcel(parcel: Parcel) = Config(
                    mtu = parcel.readInt(),
                    dns = Array(parcel.readInt()) {
                        parcel.readSerializable() as InetAddress
                    }.toMutableList(),
                    routeDomainDns = parcel.readSerializable() as InetAddress,
                    keepAliveDuration = parcel.readLong(),
                    enableTcpDomainParsing = parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<Config?>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * Field order here must stay aligned with createFromParcel: mtu, DNS count and addresses,
         * routeDomainDns, keep-alive, and the flag as an int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(mtu)
            out.writeInt(dns.size)
            dns.forEach { out.writeSerializable(it) }
            out.writeSerializable(routeDomainDns)
            out.writeLong(keepAliveDuration)
            out.writeInt(if (enableTcpDomainParsing) 1 else 0)
        }
    }
}
