/*
 * Value holder for a domain, a resolved address and a TTL. Equality and hashing cover all three
 * fields, so two records with the same domain and address but different TTLs are unequal.
 */
package app.vpn.network

import java.net.InetAddress

class DnsResponseRecord(val ttl: Long, val domain: String, val address: InetAddress) {

    override fun toString(): String = "DnsResponseRecord(valid=$ttl, domain=$domain, address=${address})"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DnsResponseRecord) {
            return false
        }
        if (ttl != other.ttl) {
            return false
        }
        if (domain != other.domain) {
            return false
        }
        if (address != other.address) {
            return false
        }

        return true
    }

    /**
     * Combines the same three fields that equals compares, using the multiplier 31, so equal
     * records always hash alike.
     */
    override fun hashCode(): Int {
        var result = ttl.hashCode()
        result = result * 31 + domain.hashCode()
        result = result * 31 + address.hashCode()
        return result
    }
}
