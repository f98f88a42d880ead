package app.vpn.network

import dns.DnsEcsRecord
import dns.DnsMessage
import dns.DnsOpcode
import dns.DnsPtrRecord
import dns.DnsQuestionRecord
import dns.DnsRecordType
import dns.DnsRequest
import dns.DnsResponseCode
import dns.DnsSection
import io.netty.buffer.Unpooled
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

/** The DNS wire rules of DnsUtils. */
class DnsUtilsTest {
    @Test
    fun headerCarriesFlagsAndSectionCounts() {
        val message = DnsMessage(0x1234, DnsOpcode.valueOf(0), DnsResponseCode.NOERROR)
        message.recursionDesired = true
        message.recursionAvailable = true
        message.z = 0
        message.addRecord(DnsSection.QUESTION, DnsQuestionRecord("a.example.", DnsRecordType.A, 1))
        val buf = Unpooled.buffer()
        DnsUtils.encodeHeader(message, buf)
        assertEquals(0x1234, buf.readUnsignedShort())
        // QR, RD and RA set, opcode 0, NOERROR
        assertEquals(0x8180, buf.readUnsignedShort())
        assertEquals(1, buf.readUnsignedShort())
        assertEquals(0, buf.readUnsignedShort())

        // TC is bit 9 and AA bit 10
        message.truncated = true
        DnsUtils.encodeHeader(message, buf.clear())
        assertEquals(0x8380, buf.getUnsignedShort(2))
        message.truncated = false
        message.authoritativeAnswer = true
        DnsUtils.encodeHeader(message, buf.clear())
        assertEquals(0x8580, buf.getUnsignedShort(2))
    }

    @Test
    fun ptrAnswerCarriesItsLengthAndDecodesBack() {
        val message = DnsMessage(1, DnsOpcode.valueOf(0), DnsResponseCode.NOERROR)
        message.addRecord(DnsSection.ANSWER, DnsPtrRecord("7.113.0.203.in-addr.arpa.", 1, 60, "video.example.com."))
        message.addRecord(DnsSection.ANSWER, DnsPtrRecord("8.113.0.203.in-addr.arpa.", 1, 60, "tunnel.example.com."))
        val buf = Unpooled.buffer()
        DnsUtils.encodeRecords(message, DnsSection.ANSWER, buf)
        val decoded = DnsMessage(1, DnsOpcode.valueOf(0), DnsResponseCode.NOERROR)
        DnsUtils.decodeRecords(decoded, DnsSection.ANSWER, buf, 2)
        assertEquals("tunnel.example.com.", (decoded.getRecord(DnsSection.ANSWER, 1) as DnsPtrRecord).hostname())
        assertEquals(0, buf.readableBytes())
    }

    @Test
    fun questionsRoundTripAndUnknownTypesStayDecodable() {
        val buf = Unpooled.buffer()
        val request = DnsRequest(1, DnsOpcode.valueOf(0))
        request.addRecord(DnsSection.QUESTION, DnsQuestionRecord("video.example.com.", DnsRecordType.AAAA, 1))
        request.addRecord(DnsSection.QUESTION, DnsQuestionRecord("x.example.", DnsRecordType(65280, "UNKNOWN"), 1))
        DnsUtils.encodeQuestions(request, buf)

        val decoded = DnsRequest(1, DnsOpcode.valueOf(0))
        DnsUtils.decodeQuestions(decoded, buf, 2)
        assertEquals("video.example.com.", decoded.question()!!.name())
        assertSame(DnsRecordType.AAAA, decoded.question()!!.type())
        assertEquals(65280, decoded.getRecord(DnsSection.QUESTION, 1).type().code)
    }

    @Test
    fun truncatedRecordStopsDecodingAndRestoresTheReader() {
        val buf = Unpooled.buffer()
        // name "a.", type A, class IN, TTL 60, RDLENGTH 4 but only 2 bytes of data
        buf.writeBytes(byteArrayOf(1, 'a'.code.toByte(), 0, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 10, 0))
        val message = DnsMessage(1, DnsOpcode.valueOf(0), DnsResponseCode.NOERROR)
        DnsUtils.decodeRecords(message, DnsSection.ANSWER, buf, 1)
        assertEquals(0, message.countRecords(DnsSection.ANSWER))
        assertEquals(0, buf.readerIndex())
    }

    @Test
    fun ecsOptionKeepsOnlyThePrefixBits() {
        val message = DnsMessage(1, DnsOpcode.valueOf(0), DnsResponseCode.NOERROR)
        message.addRecord(DnsSection.ADDITIONAL, DnsEcsRecord(4096, 20, 0, byteArrayOf(10, 1, 0xff.toByte(), 9)))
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
        assertFalse(DnsUtils.isSameNetwork(null, null))
    }
}
