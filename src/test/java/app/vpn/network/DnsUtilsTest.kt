/*
 * Checks DnsUtils' wire encoding and decoding of Netty DNS messages. The cases are the header's
 * flag word and section counts, answer records and questions that round trip, a short record that
 * is rejected with the reader rewound, an ECS option trimmed to its prefix, and isSameNetwork on
 * null input. Each test writes into an Unpooled buffer and checks either the raw bytes or what
 * decoding returns in a fresh message.
 */
package app.vpn.network

import io.netty.buffer.Unpooled
import io.netty.handler.codec.dns.DefaultDnsOptEcsRecord
import io.netty.handler.codec.dns.DefaultDnsPtrRecord
import io.netty.handler.codec.dns.DefaultDnsQuery
import io.netty.handler.codec.dns.DefaultDnsQuestion
import io.netty.handler.codec.dns.DefaultDnsResponse
import io.netty.handler.codec.dns.DnsOpCode
import io.netty.handler.codec.dns.DnsPtrRecord
import io.netty.handler.codec.dns.DnsQuestion
import io.netty.handler.codec.dns.DnsRecord
import io.netty.handler.codec.dns.DnsRecordType
import io.netty.handler.codec.dns.DnsResponseCode
import io.netty.handler.codec.dns.DnsSection
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

/** The DNS wire rules of DnsUtils. */
class DnsUtilsTest {
    @Test
    fun headerCarriesFlagsAndSectionCounts() {
        val message = DefaultDnsResponse(0x1234, DnsOpCode.valueOf(0), DnsResponseCode.NOERROR)
        message.setRecursionDesired(true)
        message.setRecursionAvailable(true)
        message.setZ(0)
        message.addRecord(DnsSection.QUESTION, DefaultDnsQuestion("a.example.", DnsRecordType.A, 1))
        val buf = Unpooled.buffer()
        DnsUtils.encodeHeader(message, buf)
        assertEquals(0x1234, buf.readUnsignedShort())
        // QR, RD and RA set, opcode 0, NOERROR
        assertEquals(0x8180, buf.readUnsignedShort())
        // QDCOUNT is 1 from the single question, and ANCOUNT is 0.
        assertEquals(1, buf.readUnsignedShort())
        assertEquals(0, buf.readUnsignedShort())

        // TC is bit 9 and AA bit 10
        message.setTruncated(true)
        // `clear` resets the indices so the header is rewritten from offset 0, and
        // `getUnsignedShort(2)` reads the flag word without moving the reader. 0x8180 + 0x0200
        // (TC) = 0x8380.
        DnsUtils.encodeHeader(message, buf.clear())
        assertEquals(0x8380, buf.getUnsignedShort(2))
        message.setTruncated(false)
        message.setAuthoritativeAnswer(true)
        DnsUtils.encodeHeader(message, buf.clear())
        // TC has been cleared again, so only AA is added: 0x8180 + 0x0400 = 0x8580.
        assertEquals(0x8580, buf.getUnsignedShort(2))
    }

    @Test
    fun ptrAnswerCarriesItsLengthAndDecodesBack() {
        val message = DefaultDnsResponse(1, DnsOpCode.valueOf(0), DnsResponseCode.NOERROR)
        message.addRecord(DnsSection.ANSWER, DefaultDnsPtrRecord("7.113.0.203.in-addr.arpa.", 1, 60, "video.example.com."))
        message.addRecord(DnsSection.ANSWER, DefaultDnsPtrRecord("8.113.0.203.in-addr.arpa.", 1, 60, "tunnel.example.com."))
        val buf = Unpooled.buffer()
        DnsUtils.encodeRecords(message, DnsSection.ANSWER, buf)
        val decoded = DefaultDnsResponse(1, DnsOpCode.valueOf(0), DnsResponseCode.NOERROR)
        // The count of 2 tells the decoder how many records to read from the buffer.
        DnsUtils.decodeRecords(decoded, DnsSection.ANSWER, buf, 2)
        assertEquals("tunnel.example.com.", decoded.recordAt<DnsPtrRecord>(DnsSection.ANSWER, 1).hostname())
        // No bytes left over shows that each encoded RDLENGTH matched the hostname bytes that
        // followed it.
        assertEquals(0, buf.readableBytes())
    }

    @Test
    fun questionsRoundTripAndUnknownTypesStayDecodable() {
        val buf = Unpooled.buffer()
        val request = DefaultDnsQuery(1, DnsOpCode.valueOf(0))
        request.addRecord(DnsSection.QUESTION, DefaultDnsQuestion("video.example.com.", DnsRecordType.AAAA, 1))
        // 65280 has no named constant, so a new DnsRecordType is made for it.
        request.addRecord(DnsSection.QUESTION, DefaultDnsQuestion("x.example.", DnsRecordType(65280, "UNKNOWN"), 1))
        DnsUtils.encodeQuestions(request, buf)

        val decoded = DefaultDnsQuery(1, DnsOpCode.valueOf(0))
        DnsUtils.decodeQuestions(decoded, buf, 2)
        assertEquals("video.example.com.", decoded.recordAt<DnsQuestion>(DnsSection.QUESTION).name())
        // `assertSame` shows that decoding maps the AAAA type number back to the shared constant.
        assertSame(DnsRecordType.AAAA, decoded.recordAt<DnsQuestion>(DnsSection.QUESTION).type())
        // The unknown type must still decode, keeping its number.
        assertEquals(65280, decoded.recordAt<DnsRecord>(DnsSection.QUESTION, 1).type().intValue())
    }

    @Test
    fun truncatedRecordStopsDecodingAndRestoresTheReader() {
        val buf = Unpooled.buffer()
        // name "a.", type A, class IN, TTL 60, RDLENGTH 4 but only 2 bytes of data
        buf.writeBytes(byteArrayOf(1, 'a'.code.toByte(), 0, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 10, 0))
        val message = DefaultDnsResponse(1, DnsOpCode.valueOf(0), DnsResponseCode.NOERROR)
        DnsUtils.decodeRecords(message, DnsSection.ANSWER, buf, 1)
        assertEquals(0, message.count(DnsSection.ANSWER))
        // No record was added and the reader index is back at 0, so the decoder rewound to where
        // the record started.
        assertEquals(0, buf.readerIndex())
    }

    @Test
    fun ecsOptionKeepsOnlyThePrefixBits() {
        val message = DefaultDnsResponse(1, DnsOpCode.valueOf(0), DnsResponseCode.NOERROR)
        // The class field carries 4096, and the source prefix is 20 bits over four address bytes.
        message.addRecord(DnsSection.ADDITIONAL, DefaultDnsOptEcsRecord(4096, 20, byteArrayOf(10, 1, 0xff.toByte(), 9)))
        val buf = Unpooled.buffer()
        DnsUtils.encodeRecords(message, DnsSection.ADDITIONAL, buf)
        val out = ByteArray(buf.readableBytes()).also { buf.readBytes(it) }
        // root name, type OPT(41), class 4096, TTL 0
        assertArrayEquals(byteArrayOf(0, 0, 41, 0x10, 0, 0, 0, 0, 0), out.copyOfRange(0, 9))
        // RDLENGTH 11, option 8 (ECS) of length 7, family 1, source 20, scope 0, 3 address bytes
        assertArrayEquals(byteArrayOf(0, 11, 0, 8, 0, 7, 0, 1, 20, 0, 10, 1, 0xf0.toByte()), out.copyOfRange(9, out.size))
    }

    @Test
    fun missingNetworkInfoIsNeverTheSameNetwork() {
        // With both sides null the answer is false, never a match.
        assertFalse(DnsUtils.isSameNetwork(null, null))
    }
}
