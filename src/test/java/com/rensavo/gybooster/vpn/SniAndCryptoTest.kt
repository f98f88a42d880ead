/*
 * Checks the Kotlin-side helpers of the VPN engine and the crypto around them. serviceWithHosts
 * installs a BoostService with one node and two hosts in the static BoostControl.boostService, and
 * tearDown clears it again. The SNI, port-mapping and proxy-rule tests call private JniKt
 * functions through reflection against that state. The crypto tests need no service: they seal and
 * open frames with keys taken from a node's host:port string. The remaining tests cover the
 * bundled country database, Route range matching and short reads on the mainlink stream.
 */
package com.rensavo.gybooster.vpn

import app.bridge.AesKeys
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.sybetro.vpn.`DSL$ProxyResult`
import com.maxmind.db.CHMCache
import com.maxmind.db.Reader
import com.rensavo.geoip2.DatabaseReader
import com.rensavo.geoip2.exception.AddressNotFoundException
import app.vpn.network.BoostControl
import app.vpn.network.TunnelClient
import com.rensavo.gybooster.response.Boost
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.net.InetAddress
import java.nio.ByteBuffer

/** SNI destinations and port mapping of Jni.kt, route ranges, and the AES-GCM framing of the mainlink and engine. */
@RunWith(RobolectricTestRunner::class)
class SniAndCryptoTest {
    private fun address(ip: String) = InetAddress.getByName(ip)

    private fun serviceWithHosts(): BoostService {
        val service = Robolectric.buildService(BoostService::class.java).get()
        val node = Boost.Node("n1", address("192.0.2.10"), address("192.0.2.10"), 443, address("198.51.100.1"), "uproxy", 10, 1, 1)
        service.currentNode = node
        service.boost = Boost(
            "gid", Boost.Config(1500, listOf(address("114.114.114.114")), address("10.9.9.9"), 1000L, false),
            listOf(node), arrayListOf(),
            listOf(
                Boost.Host(Regex("video\\.example\\.com"), false, listOf(Boost.Dest(address("203.0.113.7"), 3, mapOf(443 to 8443)))),
                Boost.Host(Regex("tunnel\\.example\\.com"), true, listOf(Boost.Dest(address("203.0.113.8"), 5, mapOf(443 to 9443)))),
            ),
            emptyList(), false, false, 0, null
        )
        BoostControl.boostService = service
        return service
    }

    @After
    fun tearDown() {
        BoostControl.boostService = null
    }

    @Test
    fun sniDestinationPortsAreMapped() {
        serviceWithHosts()
        // The result pairs the Dest's second argument, 3, with the mapped port: 443 maps to 8443
        // through the video host's port map.
        assertArrayEquals(intArrayOf(3, 8443), mapSniPort("203.0.113.7", 443))
        // a port without a mapping keeps its number
        assertArrayEquals(intArrayOf(3, 80), mapSniPort("203.0.113.7", 80))
        // tunnelled hosts, the node itself, private and unknown addresses get no mapping
        assertNull(mapSniPort("203.0.113.8", 443))
        assertNull(mapSniPort("192.0.2.10", 443))
        assertNull(mapSniPort("10.1.2.3", 443))
        assertNull(mapSniPort("8.8.8.8", 443))
    }

    @Test
    fun sniTargetsAreFoundFromTheEngineAddressForm() {
        serviceWithHosts()
        // isSniIP is private, so it is reached by reflection with isAccessible set; invoke takes
        // null as receiver because top-level Kotlin functions are static methods of the file class
        // JniKt.
        val isSniIP = Class.forName("com.rensavo.gybooster.vpn.JniKt").getDeclaredMethod("isSniIP", Int::class.java)
        isSniIP.isAccessible = true
        // 203.0.113.7 with its first octet in the lowest byte
        assertEquals(true, isSniIP.invoke(null, 0x077100CB))
        assertEquals(false, isSniIP.invoke(null, 0x08080808))
        assertEquals("203.0.113.7", findSniAddress("video.example.com"))
        // A name that no host pattern matches yields an empty string rather than null.
        assertEquals("", findSniAddress("other.example.com"))
        assertFalse(isSniTarget("192.0.2.10"))
    }

    @Test
    fun onlyTheNodesAddressAndPortAreItsOwnTrafficAndAPrivateRouteDomainDnsIsProxied() {
        val service = serviceWithHosts()
        service.proxyPassword = "7"
        val jni = Class.forName("com.rensavo.gybooster.vpn.JniKt")
        val isSproxyAddress = jni.getDeclaredMethod("isSproxyAddress", String::class.java, Int::class.java).apply { isAccessible = true }
        // Only the node's address together with its port counts; a host's Dest address on the same
        // port 443 does not.
        assertEquals(true, isSproxyAddress.invoke(null, "192.0.2.10", 443))
        assertEquals(false, isSproxyAddress.invoke(null, "203.0.113.7", 443))

        // the route BoostService adds for the route-domain DNS server 10.9.9.9, and a UDP query to it
        service.boost!!.routes.add(Boost.Route(address("10.9.9.9"), broadcastAddress, true))
        val param = ByteArrayOutputStream().also { bytes ->
            CodedOutputStream.newInstance(bytes).apply {
                writeInt32(1, 17)
                writeBytes(2, ByteString.copyFrom(address("26.26.26.1").address))
                writeInt32(3, 5353)
                writeBytes(4, ByteString.copyFrom(address("10.9.9.9").address))
                writeInt32(5, 53)
                flush()
            }
        }.toByteArray()
        val getProxyInfo = jni.getDeclaredMethod("getProxyInfo", ByteArray::class.java).apply { isAccessible = true }
        // The reply is a serialized DSL$ProxyResult: type SPROXY with n1's address means the DNS
        // query is sent through the node.
        val result = `DSL$ProxyResult`.parseFrom(getProxyInfo.invoke(null, param) as ByteArray)
        assertEquals(`DSL$ProxyResult`.ProxyResultType.SPROXY, result.type)
        assertEquals("192.0.2.10", result.ip)
    }

    @Test
    fun mainlinkFrameIsVersionCommandLengthAndGcmBody() {
        // login returns the whole frame: a 9-byte header of one version byte and two ints,
        // big-endian as ByteBuffer reads by default, for command and body length, followed by the
        // encrypted body.
        val frame = TunnelClient().login("tester", "g-123", "gid-1", "192.0.2.10:443")
        val buffer = ByteBuffer.wrap(frame)
        assertEquals(2, buffer.get().toInt())
        assertEquals(1, buffer.getInt())
        val length = buffer.getInt()
        // The length field counts only the body, so a 200-byte frame would carry 191.
        assertEquals(frame.size - 9, length)
        val body = frame.copyOfRange(9, frame.size)
        assertEquals("IV length", 16, body[0].toInt())
        // decodeV2 uses the node's host:port string as its key input, and the decrypted JSON must
        // name the account and group id passed to login.
        val json = AesKeys.decodeV2(body, "192.0.2.10:443")!!
        assertTrue(json, json.contains("\"account\":\"tester\"") && json.contains("\"gid\":\"gid-1\""))
        // another node's key, or an altered byte, does not open it
        assertNull(AesKeys.decodeV2(body, "192.0.2.11:443"))
        // Flipping the low bit of the last byte makes GCM authentication fail, so decoding returns
        // null rather than altered text.
        body[body.size - 1] = (body[body.size - 1].toInt() xor 1).toByte()
        assertNull(AesKeys.decodeV2(body, "192.0.2.10:443"))
    }

    @Test
    fun engineCryptoRoundTripsWithTheNodePassword() {
        val jni = Class.forName("com.rensavo.gybooster.vpn.JniKt")
        val encrypt = jni.getDeclaredMethod("aes128gcmEncrypt", ByteArray::class.java, String::class.java).apply { isAccessible = true }
        val decrypt = jni.getDeclaredMethod("aes128gcmDecrypt", ByteArray::class.java, String::class.java).apply { isAccessible = true }
        val sealed = encrypt.invoke(null, "payload".toByteArray(), "192.0.2.10:443") as ByteArray
        // 40 bytes: one length byte, a 16-byte IV, 7 ciphertext bytes matching the 7-byte
        // plaintext, and a 16-byte GCM tag.
        assertEquals(1 + 16 + 7 + 16, sealed.size)
        assertEquals("payload", String(decrypt.invoke(null, sealed, "192.0.2.10:443") as ByteArray))
        // Changing only the port in the key string makes decryption fail, so the key depends on
        // the whole host:port string.
        assertNull(decrypt.invoke(null, sealed, "192.0.2.10:444"))
        // A buffer whose first byte announces a 16-byte IV but holds only two more bytes is
        // rejected with null, not an exception.
        assertNull(decrypt.invoke(null, byteArrayOf(16, 1, 2), "192.0.2.10:443"))
    }

    @Test
    fun countryDatabaseAnswersAndMissesAsTheProxyRuleExpects() {
        val assets = org.robolectric.RuntimeEnvironment.getApplication().assets
        // MEMORY mode reads the whole database from the asset stream, and CHMCache keeps decoded
        // records between lookups.
        val reader = DatabaseReader.Builder(assets.open("GeoLite2-Country.mmdb")).withCache(CHMCache()).fileMode(Reader.FileMode.MEMORY).build()
        assertEquals("CN", reader.country(address("114.114.114.114")).country.isoCode)
        assertEquals("US", reader.country(address("8.8.8.8")).country.isoCode)
        try {
            // A private address has no record, so the lookup throws AddressNotFoundException
            // instead of returning null; reaching the catch is the passing path.
            reader.country(address("10.0.0.1"))
            throw AssertionError("a private address has no country")
        } catch (e: AddressNotFoundException) {
            // getProxyInfo sends such destinations direct
        }
    }

    @Test
    fun routeMatchesEveryAddressOfItsRange() {
        val route = Boost.Route(address("198.51.100.0"), address("255.255.255.0"), true)
        assertTrue(route.match(address("198.51.100.20")))
        assertFalse(route.match(address("198.51.101.20")))
    }

    @Test(expected = EOFException::class)
    fun readingPastTheEndOfTheMainlinkFails() {
        // The stream holds two bytes for a four-byte buffer, so readCompleteData must throw
        // EOFException rather than return a partial fill.
        TunnelClient().readCompleteData(ByteArrayInputStream(byteArrayOf(1, 2)), ByteArray(4))
    }
}
