// Stand-in for netty's DNS codec (io.netty.handler.codec.dns) under the renamed package and member
// names the app calls; the value tables and the name codec hand on to io.netty:netty-codec-dns.
package dns

import io.netty.buffer.ByteBuf
import io.netty.handler.codec.dns.DefaultDnsRecordDecoder
import io.netty.handler.codec.dns.DefaultDnsRecordEncoder
import io.netty.handler.codec.dns.DnsOpCode as NettyOpCode
import io.netty.handler.codec.dns.DnsRecordType as NettyRecordType
import io.netty.handler.codec.dns.DnsResponseCode as NettyResponseCode

enum class DnsSection { QUESTION, ANSWER, AUTHORITY, ADDITIONAL }

class DnsOpcode private constructor(val netty: NettyOpCode) {
    val code: Byte get() = netty.byteValue()
    override fun equals(other: Any?) = other is DnsOpcode && other.netty == netty
    override fun hashCode() = netty.hashCode()
    override fun toString() = netty.toString()

    companion object {
        @JvmStatic
        fun valueOf(code: Int) = DnsOpcode(NettyOpCode.valueOf(code))
    }
}

class DnsResponseCode private constructor(val netty: NettyResponseCode) {
    val code: Int get() = netty.intValue()
    override fun equals(other: Any?) = other is DnsResponseCode && other.netty == netty
    override fun hashCode() = netty.hashCode()
    override fun toString() = netty.toString()

    companion object {
        @JvmField
        val NOERROR = DnsResponseCode(NettyResponseCode.NOERROR)

        @JvmStatic
        fun valueOf(code: Int) = DnsResponseCode(NettyResponseCode.valueOf(code))
    }
}

/** Known types are single instances (compared with ===); byCode holds them by their code. */
class DnsRecordType(val code: Int, val name: String) {
    override fun equals(other: Any?) = other is DnsRecordType && other.code == code
    override fun hashCode() = code
    override fun toString() = "$name($code)"

    companion object {
        @JvmField
        val byCode = HashMap<Int, DnsRecordType>()

        private fun known(type: NettyRecordType) =
            DnsRecordType(type.intValue(), type.name()).also { byCode[it.code] = it }

        @JvmField val A = known(NettyRecordType.A)
        @JvmField val NS = known(NettyRecordType.NS)
        @JvmField val CNAME = known(NettyRecordType.CNAME)
        @JvmField val SOA = known(NettyRecordType.SOA)
        @JvmField val PTR = known(NettyRecordType.PTR)
        @JvmField val MX = known(NettyRecordType.MX)
        @JvmField val TXT = known(NettyRecordType.TXT)
        @JvmField val AAAA = known(NettyRecordType.AAAA)
        @JvmField val SRV = known(NettyRecordType.SRV)
        @JvmField val OPT = known(NettyRecordType.OPT)
        @JvmField val HTTPS = known(NettyRecordType.HTTPS)
    }
}

open class DnsRecord(private val name: String, private val type: DnsRecordType, private val dnsClass: Int, val ttl: Long) {
    val recordType: DnsRecordType get() = type
    fun name() = name
    fun type() = type
    fun dnsClass() = dnsClass
    open fun release() {}
}

open class DnsQuestion(name: String, type: DnsRecordType, dnsClass: Int) : DnsRecord(name, type, dnsClass, 0L)

class DnsQuestionRecord(name: String, type: DnsRecordType, dnsClass: Int) : DnsQuestion(name, type, dnsClass)

open class DnsRecordWithContent(name: String, type: DnsRecordType, dnsClass: Int, ttl: Long, private val content: ByteBuf) :
    DnsRecord(name, type, dnsClass, ttl) {
    fun content() = content
    override fun release() {
        content.release()
    }
}

class DnsAnswerRecord(name: String, type: DnsRecordType, dnsClass: Int, ttl: Long, content: ByteBuf) :
    DnsRecordWithContent(name, type, dnsClass, ttl, content)

open class DnsHostRecord(name: String, type: DnsRecordType, dnsClass: Int, ttl: Long, private val hostname: String) :
    DnsRecord(name, type, dnsClass, ttl) {
    fun hostname() = hostname
}

class DnsPtrRecord(name: String, dnsClass: Int, ttl: Long, hostname: String) :
    DnsHostRecord(name, DnsRecordType.PTR, dnsClass, ttl, hostname)

open class DnsOptRecord(payloadSize: Int, extendedRcode: Int, version: Int) :
    DnsRecord("", DnsRecordType.OPT, payloadSize, ((extendedRcode.toLong() and 0xff) shl 24) or ((version.toLong() and 0xff) shl 16))

class DnsEcsRecord(payloadSize: Int, private val sourcePrefixLength: Int, private val scopePrefixLength: Int, private val address: ByteArray) :
    DnsOptRecord(payloadSize, 0, 0) {
    fun sourcePrefixLength() = sourcePrefixLength
    fun scopePrefixLength() = scopePrefixLength
    fun address() = address.clone()
}

/** The four sections of a DNS message. */
abstract class DnsRecordContainer(private val id: Int, val opCode: DnsOpcode) {
    private val sections = Array(4) { ArrayList<DnsRecord>() }
    var recursionDesired = false
    var z: Byte = 0
    val isRecursionDesired get() = recursionDesired

    fun id() = id
    fun addRecord(section: DnsSection, record: DnsRecord) {
        sections[section.ordinal].add(record)
    }
    fun countRecords(section: DnsSection) = sections[section.ordinal].size
    fun count(section: DnsSection) = countRecords(section)
    fun getRecord(section: DnsSection, index: Int): DnsRecord = sections[section.ordinal][index]
    fun recordAt(section: DnsSection, index: Int) = getRecord(section, index)
    fun question(): DnsQuestion? = sections[0].firstOrNull() as DnsQuestion?
    fun release() {
        for (section in sections) {
            section.forEach { it.release() }
            section.clear()
        }
    }
}

class DnsRequest(id: Int, opCode: DnsOpcode) : DnsRecordContainer(id, opCode)

class DnsMessage(id: Int, opCode: DnsOpcode, val responseCode: DnsResponseCode) : DnsRecordContainer(id, opCode) {
    var authoritativeAnswer = false
    var truncated = false
    var recursionAvailable = false
    val isTruncated get() = truncated
    val isAuthoritative get() = authoritativeAnswer
    val isRecursionAvailable get() = recursionAvailable
}

/** Domain names in wire form (DnsCodecUtil's decodeDomainName/encodeDomainName). */
object DnsNames : DefaultDnsRecordEncoder() {
    @JvmStatic
    fun readName(buf: ByteBuf): String = DefaultDnsRecordDecoder.decodeName(buf)

    @JvmStatic
    fun writeName(name: String, buf: ByteBuf) = encodeName(name, buf)
}

/** Writes questions and the fixed record header (name, type, class, 32-bit TTL). */
class DnsRecordWriters private constructor() {
    fun writeQuestion(question: DnsQuestion, buf: ByteBuf) {
        DnsNames.writeName(question.name(), buf)
        buf.writeShort(question.type().code)
        buf.writeShort(question.dnsClass())
    }

    fun writeRecordHeader(record: DnsRecord, buf: ByteBuf) {
        DnsNames.writeName(record.name(), buf)
        buf.writeShort(record.type().code)
        buf.writeShort(record.dnsClass())
        buf.writeInt(record.ttl.toInt())
    }

    companion object {
        @JvmField
        val DEFAULT = DnsRecordWriters()
    }
}
