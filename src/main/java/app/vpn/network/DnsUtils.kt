/*
 * Android helpers for DNS: checking whether the active network uses Private DNS, opening a
 * settings screen where that can be changed, and clearing the JVM resolver cache by reflection.
 * The rest works with netty's DNS codec types. decodeQuestions and decodeRecords read wire-format
 * sections into a DnsMessage, and encodeHeader, encodeQuestions and encodeRecords write a
 * DnsResponse back out through RecordEncoder. Decoding advances the ByteBuf reader index one entry
 * at a time, and encoding appends at the writer index, so the header is written first and then
 * each section in wire order.
 */
package app.vpn.network

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import app.bridge.AesKeys
import io.netty.handler.codec.UnsupportedMessageTypeException
import io.netty.handler.codec.dns.DefaultDnsPtrRecord
import io.netty.handler.codec.dns.DefaultDnsQuestion
import io.netty.handler.codec.dns.DefaultDnsRawRecord
import io.netty.handler.codec.dns.DefaultDnsRecordDecoder
import io.netty.handler.codec.dns.DefaultDnsRecordEncoder
import io.netty.handler.codec.dns.DnsMessage
import io.netty.handler.codec.dns.DnsOptEcsRecord
import io.netty.handler.codec.dns.DnsOptPseudoRecord
import io.netty.handler.codec.dns.DnsPtrRecord
import io.netty.handler.codec.dns.DnsQuestion
import io.netty.handler.codec.dns.DnsRawRecord
import io.netty.handler.codec.dns.DnsRecord
import io.netty.handler.codec.dns.DnsRecordType
import io.netty.handler.codec.dns.DnsResponse
import io.netty.handler.codec.dns.DnsSection
import log.Logger
import io.netty.buffer.ByteBuf
import io.netty.channel.socket.InternetProtocolFamily
import io.netty.util.internal.StringUtil
import java.net.InetAddress
import java.util.Objects

object DnsUtils {
    /**
     * Returns false below API 28 or when there is no active network. Otherwise it scans all
     * networks for one whose NetworkInfo matches the active one field by field and returns that
     * network's Private DNS flag. A match without LinkProperties is skipped and the scan
     * continues; if no match has them, the result is false.
     */
    fun isPrivateDnsActive(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val activeInfo = cm.activeNetworkInfo
            if (activeInfo != null) {
                val allNetworks = cm.allNetworks
                for (nw in allNetworks) {
                    val nwInfo = cm.getNetworkInfo(nw)
                    if (isSameNetwork(nwInfo, activeInfo)) {
                        val prop = cm.getLinkProperties(nw)
                        if (prop != null) {
                            return prop.isPrivateDnsActive
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Tries device-specific settings screens in turn and ends with the general settings screen.
     * After each attempt that startActivitySafely reports as failed, the action, extra or
     * component set for it is cleared, so the next intent carries only its own target.
     */
    fun openPrivateDnsSettings(context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val manu = Build.MANUFACTURER
        // Matching uses exact, case-sensitive strings against either the manufacturer or the
        // brand.
        if ("OPPO" == manu || "OPPO" == Build.BRAND) {
            intent.action = "android.settings.OPPO_WIRELESS_SETTINGS"
            if (AesKeys.startActivitySafely(context, intent)) return
            intent.action = null
        }

        if ("vivo" == manu || "vivo" == Build.BRAND) {
            intent.action = "android.settings.SETTINGS.SUB_SETTINGS"
            intent.putExtra("extra", "fragment:com.vivo.settings.PrivateDnsSettings")
            if (AesKeys.startActivitySafely(context, intent)) return
            intent.action = null
            intent.removeExtra("extra")
        }

        val brand = Build.BRAND
        if (("HUAWEI" == manu || "HUAWEI" == brand) ||
            "HONOR" == manu || "HONOR" == brand) {
            intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$ConnectedDeviceDashboardActivity")
            if (AesKeys.startActivitySafely(context, intent)) return
            intent.component = null
        }

        // The result of this last attempt is ignored; there is no further fallback.
        intent.action = android.provider.Settings.ACTION_SETTINGS
        AesKeys.startActivitySafely(context, intent)
    }

    fun clearDnsCache() { // 清理Dns缓存
        // Looks up a public static no-argument method named clearDnsCache on InetAddress and
        // invokes it with a null receiver. If the method is absent (NoSuchMethodException) or the
        // call throws, the error is printed and logged, and nothing else changes.
        try {
            val inetAddressClass: Class<*> = InetAddress::class.java
            val getMethod = inetAddressClass.getMethod("clearDnsCache")
            getMethod.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("清理DNS缓存失败")
        }
    }

    fun isSameNetwork(nwInfo: NetworkInfo?, active: NetworkInfo?): Boolean {
        // Two NetworkInfo objects count as the same when every listed state, type and name field
        // is equal; the nullable strings are compared with Objects.equals. Distinct networks whose
        // fields all happen to match also compare as the same. A null on either side gives false.
        if (nwInfo == null) return false
        if (active == null) return false
        return nwInfo.isConnected == active.isConnected &&
                nwInfo.isAvailable == active.isAvailable &&
                nwInfo.isConnectedOrConnecting == active.isConnectedOrConnecting &&
                nwInfo.isFailover == active.isFailover &&
                nwInfo.isRoaming == active.isRoaming &&
                nwInfo.type == active.type &&
                nwInfo.subtype == active.subtype &&
                nwInfo.state == active.state &&
                nwInfo.detailedState == active.detailedState &&
                Objects.equals(nwInfo.extraInfo, active.extraInfo) &&
                Objects.equals(nwInfo.reason, active.reason) &&
                Objects.equals(nwInfo.typeName, active.typeName) &&
                Objects.equals(nwInfo.subtypeName, active.subtypeName)
    }

    fun decodeQuestions(container: DnsMessage, buf: ByteBuf, count: Int) {
        // Reads count questions from the reader index. Each is an encoded name followed by a
        // 16-bit type and a 16-bit class, with no TTL or RDATA. A count of zero or less reads
        // nothing.
        var i = count
        while (i > 0) {
            val qType = DnsSection.QUESTION
            val name = DefaultDnsRecordDecoder.decodeName(buf)
            val type = buf.readUnsignedShort()
            val clazz = buf.readUnsignedShort()
            container.addRecord(qType, DefaultDnsQuestion(
                name,
                DnsRecordType.valueOf(type),
                clazz
            ))
            --i
        }
    }

    fun decodeRecords(container: DnsMessage, section: DnsSection, buf: ByteBuf, count: Int) {
        // Reads up to count resource records into section. Each record is a name, type, class,
        // 32-bit TTL and 16-bit RDLENGTH, followed by that many RDATA bytes. If either the fixed
        // fields or the RDATA would run past the writer index, the reader index is rewound to the
        // record's start and decoding stops. In that case fewer than count records are added.
        var i = count
        while (i > 0) {
            var record: DnsRecord
            val readerIndex = buf.readerIndex()
            val name = DefaultDnsRecordDecoder.decodeName(buf)
            val writerIndex = buf.writerIndex()
            // The 10 bytes cover type (2), class (2), TTL (4) and RDLENGTH (2). With 8 bytes left
            // after the name, 8 < 10 and the loop stops.
            if (writerIndex - buf.readerIndex() < 10) {
                // Not enough data
                buf.readerIndex(readerIndex)
                break
            }
            val type = buf.readUnsignedShort()
            val dnsType = DnsRecordType.valueOf(type)
            val clazz = buf.readUnsignedShort()
            val ttl = buf.readUnsignedInt()
            val length = buf.readUnsignedShort()
            val offset = buf.readerIndex()
            // Example: RDLENGTH 4 with only 3 bytes after offset fails this check.
            if (writerIndex - offset < length) {
                // Not enough data
                buf.readerIndex(readerIndex)
                break
            }
            // PTR targets are decoded from a duplicate limited to the RDATA window, so buf's own
            // indices stay untouched until the skip below.
            record = if (dnsType === DnsRecordType.PTR) {
                val domainName = DefaultDnsRecordDecoder.decodeName(buf.duplicate().setIndex(offset, offset + length))
                DefaultDnsPtrRecord(name, clazz, ttl, domainName)
            } else if (dnsType === DnsRecordType.NS || dnsType === DnsRecordType.CNAME) {
                // NS and CNAME names are decoded and then re-encoded into a new buffer. The raw
                // record therefore holds a copied, uncompressed name. The capacity of twice the
                // name length is only the initial size.
                val data = buf.duplicate().setIndex(offset, offset + length)
                val domainName = DefaultDnsRecordDecoder.decodeName(data)
                val rawData = data.alloc().buffer(domainName.length shl 1)
                RecordEncoder.encodeName(domainName, rawData)
                DefaultDnsRawRecord(name, dnsType, clazz, ttl, rawData)
            } else {
                // Other types keep their RDATA as a retained duplicate of buf. Each such record
                // adds one to buf's reference count, and that count is only returned when the
                // record is released.
                DefaultDnsRawRecord(name, dnsType, clazz, ttl, buf.retainedDuplicate().setIndex(offset, offset + length))
            }
            // This skip is what advances buf for every branch, because the PTR and NS/CNAME
            // branches read from duplicates.
            buf.readerIndex(offset + length)
            container.addRecord(section, record)
            --i
        }
    }

    fun encodeHeader(message: DnsResponse, buf: ByteBuf) {
        // Writes the 12-byte header: ID, a flags word, then the four section counts as 16-bit
        // values. Bit 15 is always set, the opcode goes at bit 11 and up, and each true boolean
        // adds its bit. Example: opcode 0, recursion desired and available, response code 0 gives
        // 0x8000 | 0x100 | 0x80 = 0x8180.
        buf.writeShort(message.id())
        var flags = 32768 or ((message.opCode().byteValue().toInt() and 255) shl 11)
        if (message.isTruncated) {
            flags = flags or 512
        }
        if (message.isAuthoritativeAnswer) {
            flags = flags or 1024
        }
        if (message.isRecursionAvailable) {
            flags = flags or 128
        }
        // The response code is ORed in unshifted, into the low bits below Z at bit 4.
        flags = flags or message.code().intValue()
        flags = if (message.isRecursionDesired) flags or 256 else flags
        flags = flags or (message.z() shl 4)
        buf.writeShort(flags)
        buf.writeShort(message.count(DnsSection.QUESTION))
        buf.writeShort(message.count(DnsSection.ANSWER))
        buf.writeShort(message.count(DnsSection.AUTHORITY))
        buf.writeShort(message.count(DnsSection.ADDITIONAL))
    }

    fun encodeQuestions(container: DnsMessage, buf: ByteBuf) {
        // Writes each question as name, type and class only, in stored order.
        val count = container.count(DnsSection.QUESTION)
        for (i in 0 until count) {
            val record: DnsQuestion = container.recordAt(DnsSection.QUESTION, i)
            RecordEncoder.encodeName(record.name(), buf)
            buf.writeShort(record.type().intValue())
            buf.writeShort(record.dnsClass())
        }
    }

    fun encodeRecords(container: DnsMessage, section: DnsSection, buf: ByteBuf) {
        // Writes each record of the section, choosing the RDATA layout by record kind. The
        // DnsOptEcsRecord check comes before the DnsOptPseudoRecord check because an ECS record is
        // also an OPT pseudo record in netty and would otherwise get the empty-RDATA branch. Any
        // record that matches none of these kinds and is not a DnsRawRecord raises
        // UnsupportedMessageTypeException.
        val count = container.count(section)
        for (i in 0 until count) {
            val encoder = RecordEncoder
            val record: DnsRecord = container.recordAt(section, i)
            if (record is DnsQuestion) {
                encoder.encodeQuestion(record, buf)
            } else if (record is DnsPtrRecord) {
                encoder.encodeRecordHeader(record, buf)
                // RDLENGTH is filled in once the name is written.
                val lengthIndex = buf.writerIndex()
                buf.writeShort(0)
                RecordEncoder.encodeName(record.hostname(), buf)
                // The length excludes the two placeholder bytes. For hostname a.b the name encodes
                // to 5 bytes (1, a, 1, b, 0), so 5 is written at lengthIndex.
                buf.setShort(lengthIndex, buf.writerIndex() - lengthIndex - 2)
            } else if (record is DnsOptEcsRecord) {
                encoder.encodeRecordHeader(record, buf)
                val sourcePrefixLength = record.sourcePrefixLength()
                val scopePrefixLength = record.scopePrefixLength()
                // Prefix bits that fall into a partial last byte; for prefix 20 this is 20 & 7 =
                // 4.
                val lowOrderBitsToPreserve = sourcePrefixLength and 7
                val bytes = record.address()
                val addressBits = bytes.size shl 3
                if (addressBits < sourcePrefixLength || sourcePrefixLength < 0) {
                    throw IllegalArgumentException("$sourcePrefixLength: $sourcePrefixLength (expected: 0 >= $addressBits)")
                }
                // Any address that is not 4 bytes long is labelled IPv6.
                val family: Short = (if (bytes.size == 4) InternetProtocolFamily.IPv4 else InternetProtocolFamily.IPv6).addressNumber().toShort()
                // Bytes needed to hold the prefix, rounded up: prefix 20 gives 2 + 1 = 3, and
                // prefix 24 gives 3 + 0 = 3.
                var payloadLength = (sourcePrefixLength ushr 3) + (if (lowOrderBitsToPreserve != 0) 1 else 0)
                // The 8 bytes are option code and option length (2 each), family (2), source
                // prefix (1) and scope prefix (1). The option length written next excludes the 4
                // code and length bytes. For prefix 24 on IPv4, RDLENGTH is 11 and the option
                // length is 7.
                val rdLength = payloadLength + 8
                buf.writeShort(rdLength)
                buf.writeShort(8)
                buf.writeShort(rdLength - 4)
                buf.writeShort(family.toInt())
                buf.writeByte(sourcePrefixLength)
                buf.writeByte(scopePrefixLength)
                if (lowOrderBitsToPreserve > 0) {
                    // Only the prefix bits of the last address byte are kept
                    payloadLength--
                    buf.writeBytes(bytes, 0, payloadLength)
                    var lastByte = bytes[payloadLength]
                    when (lowOrderBitsToPreserve) {
                        0 -> lastByte = 0
                        1 -> lastByte = (lastByte.toInt() and 0x80).toByte()
                        2 -> lastByte = (lastByte.toInt() and 0xc0).toByte()
                        3 -> lastByte = (lastByte.toInt() and 0xe0).toByte()
                        4 -> lastByte = (lastByte.toInt() and 0xf0).toByte()
                        5 -> lastByte = (lastByte.toInt() and 0xf8).toByte()
                        6 -> lastByte = (lastByte.toInt() and 0xfc).toByte()
                        7 -> lastByte = (lastByte.toInt() and 0xfe).toByte()
                        8 -> {}
                        else -> throw IllegalArgumentException("lowOrderBitsToPreserve: $lowOrderBitsToPreserve")
                    }
                    buf.writeByte(lastByte.toInt())
                } else {
                    // On a byte boundary the first prefix/8 bytes are copied unchanged; prefix 0
                    // writes no address bytes.
                    buf.writeBytes(bytes, 0, payloadLength)
                }
            } else if (record is DnsOptPseudoRecord) {
                encoder.encodeRecordHeader(record, buf)
                // Any other OPT record is written with RDLENGTH 0 and no option data.
                buf.writeShort(0)
            } else {
                if (record !is DnsRawRecord) {
                    throw UnsupportedMessageTypeException(StringUtil.simpleClassName(record))
                }
                encoder.encodeRecordHeader(record, buf)
                // RDLENGTH is the content's readable byte count. The copy uses an absolute index,
                // so the content's reader index does not move.
                val content = record.content()
                val readableBytes = content.readableBytes()
                buf.writeShort(readableBytes)
                buf.writeBytes(content, content.readerIndex(), readableBytes)
            }
        }
    }
}

/**
 * netty's record encoder with its domain-name encoding open to DnsUtils, and the fixed record header
 * (name, type, class, 32-bit TTL) it writes before each record's RDATA.
 */
private object RecordEncoder : DefaultDnsRecordEncoder() {
    public override fun encodeName(name: String, buf: ByteBuf) = super.encodeName(name, buf)

    /**
     * Writes only the fields every record shares; each caller in encodeRecords writes RDLENGTH and
     * RDATA right after.
     */
    fun encodeRecordHeader(record: DnsRecord, buf: ByteBuf) {
        encodeName(record.name(), buf)
        buf.writeShort(record.type().intValue())
        buf.writeShort(record.dnsClass())
        // toInt keeps the low 32 bits, so a TTL of up to 4294967295 keeps its bit pattern on the
        // wire.
        buf.writeInt(record.timeToLive().toInt())
    }
}
