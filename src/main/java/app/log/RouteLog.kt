/*
 * Models a "route_log" event that lists traffic routes. Each Route keys one flow by destination
 * address, port, IP version, protocol and uid. It also carries mutable counters, domain flags and
 * a domain set. DomainPacket pairs an IP with up to two domain names and three flags, and
 * RouteWithDomain bundles the two, either of which may be null. Address, protocol name and package
 * name are derived once when a Route is built. The lateinit routes list must be assigned before
 * anything reads it.
 */
package app.log

import app.bridge.AppContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashSet

/**
 * 推送流量分析日志
 */
class RouteLog protected constructor() : BaseEvent("route_log") {

    /**
     * 路由列表
     */
    @Expose
    @SerializedName("routes")
    private lateinit var routes: List<Route>

    /**
     * 路由模型
     */
    data class Route(
            /**
             * 目标地址
             */
            val dstIP: String,
            /**
             * 目标端口
             */
            val dstPort: Int,
            /**
             * 源头独立IP
             */
            val srcIP: String,
            /**
             * 源头独立端口
             */
            val srcPort: Int,
            /**
             * IP版本：4、6
             */
            val version: Int,
            /**
             * 报文总大小（所有分组报头与分组数据段）
             */
            val size: Int,
            /**
             * 协议类型
             */
            val protocol: Int,
            /**
             * 对下游顺序
             */
            val downStream: Int,
            /**
             * 程序或模块UID
             */
            val uid: Int
    ) {
        /** The form the tunnel reports a packet in: uid fifth, whether it goes downstream, and its TTL limit (not kept). */
        constructor(dstIP: String, dstPort: Int, srcIP: String, srcPort: Int, uid: Int, size: Int, protocol: Int, downStream: Boolean, ttlLimit: Int) :
                this(dstIP, dstPort, srcIP, srcPort, if (dstIP.contains(':')) 6 else 4, size, protocol, if (downStream) 1 else 0, uid)

        // Read-only alias of dstIP that differs from the constructor property only in letter case.
        val dstIp: String get() = dstIP

        /**
         * 地址
         */
        @Expose
        @SerializedName("address")
        private val address: String = "${dstIP}:${dstPort}"

        /**
         * 协议（按IP协议号）
         */
        @Expose
        @SerializedName("protocol")
        private val protocolName: String = when (protocol) {
            // These are IP protocol numbers: 6 is TCP, 17 is UDP and 1 is ICMP. Any other number,
            // for example 58, becomes "unknown".
            6 -> "tcp"
            17 -> "udp"
            1 -> "icmp"
            else -> "unknown"
        }

        // Mutable byte total that starts at zero; both comparators order routes by it, largest
        // first.
        @Expose
        @SerializedName("total_size")
        var totalSize = 0L

        // Mutable counter that starts at zero; nothing in this class increments it.
        @Expose
        @SerializedName("count")
        var count = 0

        /**
         * 使用域名进行SNI分流
         */
        @Expose
        @SerializedName("domain_sni_proxy")
        var domainSniProxy = false

        /**
         * 因为域名黑名单被拒绝访问
         */
        @Expose
        @SerializedName("domain_black_list")
        var domainBlackList = false

        /**
         * 路由自动反查域名
         */
        @Expose
        @SerializedName("route_domain")
        var routeDomain = false

        /**
         * 获取指定ACC服务器
         */
        @Expose
        @SerializedName("acc")
        var acc: String = ""
        // accNode, sni, direct and accelerated read and write the same backing fields as acc,
        // domainSniProxy, domainBlackList and routeDomain. Setting either name therefore changes
        // the serialized value.
        var accNode: String get() = acc; set(value) { acc = value }
        var sni: Boolean get() = domainSniProxy; set(value) { domainSniProxy = value }
        var direct: Boolean get() = domainBlackList; set(value) { domainBlackList = value }
        var accelerated: Boolean get() = routeDomain; set(value) { routeDomain = value }
        // Fixed at false; nothing here changes it, and it is not marked for serialization.
        val hitUpdateDomain: Boolean = false

        // Resolved once at construction. Listed system uids map to fixed labels and -1 maps to
        // "UNKNOWN". Any other uid is looked up through the platform package manager, so building
        // such a Route makes a system call.
        @Expose
        @SerializedName("package_name")
        private var packageName = when (uid) {
            // Example: uid 1000 matches SYSTEM and yields "SYSTEM" without any package manager
            // lookup.
            SYSTEM -> "SYSTEM"
            SHELL -> "SHELL"
            ROOT -> "ROOT"
            MEDIA_SERVER -> "MEDIA_SERVER"
            BLUETOOTH -> "BLUETOOTH"
            NETD -> "NETD"
            PHONE -> "PHONE"
            GPS -> "GPS"
            DNS_TETHER -> "DNS_TETHER"
            MDNSR -> "MDNSR"
            // 无效UID
            -1 -> "UNKNOWN"
            else -> {
                // getNameForUid returns null when no package owns the uid, and that case falls
                // back to "UNKNOWN".
                AppContext.context.packageManager.getNameForUid(uid) ?: "UNKNOWN"
            }
        }

        // Domain names seen for this route; a HashSet keeps a repeated name only once.
        @Expose
        @SerializedName("domains")
        var domains = HashSet<String>()

        // Equality uses only dstIP, dstPort, version, protocol and uid. Source address, size,
        // downStream and every mutable counter and flag are ignored. Two packets of the same flow
        // therefore compare equal and can share one map or set entry.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass rejects null as well as any object of another class.
            if (javaClass != other?.javaClass) return false

            other as Route

            if (dstIP != other.dstIP) return false
            if (dstPort != other.dstPort) return false
            if (version != other.version) return false
            if (protocol != other.protocol) return false
            if (uid != other.uid) return false

            return true
        }

        // Hashes the same five fields that equals compares, using multiplier 31, so hashCode stays
        // consistent with equals. Changing totalSize or flags after insertion into a HashSet does
        // not move the entry.
        override fun hashCode(): Int {
            var result = dstIP.hashCode()
            result = 31 * result + dstPort
            result = 31 * result + version
            result = 31 * result + protocol
            result = 31 * result + uid
            return result
        }
    }

    /**
     * 路由模型
     */
    class DomainPacket(
            /**
             * 目标地址
             */
            val ip: String?,
            /**
             * 域名
             */
            val domain1: String?,
            /**
             * 第二域名
             */
            val domain2: String?,
            val sniProxy: Boolean, // 是否是因为SNI要自动代理
            val blackList: Boolean, // 在黑名单列表中
            val routeDomain: Boolean, // 路由自动反查域名
    ) {
        /**
         * queryDomain and domain turn a null domain1 or domain2 into an empty string. sni, direct
         * and accelerated alias the three flags.
         */
        val queryDomain: String get() = domain1.orEmpty()
        val domain: String get() = domain2.orEmpty()
        val sni: Boolean get() = sniProxy
        val direct: Boolean get() = blackList
        val accelerated: Boolean get() = routeDomain

        /**
         * Hashes all six constructor values. Kotlin's hashCode on a null String? returns 0, so
         * null ip or domains are allowed.
         */
        override fun hashCode(): Int {
            var result = ip.hashCode()
            result = 31 * result + domain1.hashCode()
            result = 31 * result + domain2.hashCode()
            result = 31 * result + (if (sniProxy) 1 else 0)
            result = 31 * result + (if (blackList) 1 else 0)
            result = 31 * result + (if (routeDomain) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "DomainPacket(ip=$ip, domain1=$domain1, domain2=$domain2, sniProxy=$sniProxy, blackList=$blackList, routeDomain=$routeDomain)"
        }

        /**
         * Compares all six values with null-aware ==, matching the fields used in hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DomainPacket) return false

            if (ip != other.ip) return false
            if (domain1 != other.domain1) return false
            if (domain2 != other.domain2) return false
            if (sniProxy != other.sniProxy) return false
            if (blackList != other.blackList) return false
            if (routeDomain != other.routeDomain) return false

            return true
        }
    }

    /**
     * 路由模型
     */
    data class RouteWithDomain(
            /**
             * 路由
             */
            val route: Route?,

            /**
             * 域名
             */
            val domainPacket: DomainPacket?
    )

    /**
     * Fixed uids matched by packageName before any package manager lookup; ROOT is 0.
     */
    companion object {
        const val SYSTEM = 1000
        const val PHONE = 1001
        const val BLUETOOTH = 1002
        const val DNS_TETHER = 1052
        const val MDNSR = 1020
        const val MEDIA_SERVER = 1013
        const val NETD = 1051
        const val GPS = 1021
        const val SHELL = 2000
        const val ROOT = 0
    }
}
