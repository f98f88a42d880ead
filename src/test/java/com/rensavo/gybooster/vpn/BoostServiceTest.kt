/*
 * Runs BoostService under Robolectric against NodeStandIn servers on loopback addresses and
 * TunStandIn, checking the speed test, node choice, login and logout messages, the foreground
 * notification, DNS rewriting and route logging. Each test puts a Boost description into
 * AccState.boostData, starts the service with start() and polls AccState flags or service fields
 * with the local waitFor, which also runs the main looper. ConfigHolder preferences and AccState
 * flags are reset before each test. Afterwards tearDown stops the engine, destroys the service,
 * closes the nodes and clears the shared statics so no test sees another's state.
 */
package com.rensavo.gybooster.vpn

import android.app.Notification
import android.content.Intent
import android.os.Looper
import app.bridge.ConfigHolder
import app.vpn.network.AccState
import app.vpn.network.BoostControl
import app.log.EventLogger
import app.log.RouteLog
import com.rensavo.gybooster.response.Boost
import nodes.NodeStandIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.nio.ByteBuffer

/**
 * The acceleration session against the node stand-ins on this machine: speed test, node choice,
 * mainlink login, the engine on the stand-in interface, DNS through the engine, and stop.
 */
@RunWith(RobolectricTestRunner::class)
class BoostServiceTest {
    /**
     * NodeStandIn objects opened by a test, closed in tearDown even if stopping the service
     * throws.
     */
    private val nodes = ArrayList<NodeStandIn>()
    private var controller: ServiceController<BoostService>? = null

    @Before
    fun setUp() {
        // The account is checked in the login a node receives; the config JSON supplies the
        // speedometer settings.
        ConfigHolder.prefs().edit()
            .putString("account", "tester")
            .putString("gacc_code", "g-123")
            .putString("config", """{"speedometer":{"ping":300,"loss":50,"load":20,"isp":10,"load_threshold":0.8}}""")
            .commit()
        // The AccState flags are shared static state, so they are cleared before each test.
        AccState.running.value = false
        AccState.connected.value = false
        AccState.pendingStop.value = false
    }

    @After
    fun tearDown() {
        try {
            // Only a service still registered in BoostControl is stopped, and the tunnel interface
            // must be released before destroy is called.
            controller?.let { c ->
                if (BoostControl.boostService != null) {
                    c.get().stopVpn()
                    waitFor("engine stop") { !c.get().tunnelInterfaceOpen() }
                    c.destroy()
                }
            }
        } finally {
            nodes.forEach { it.close() }
            // Clearing these statics keeps the next test from seeing this test's service or Boost
            // data.
            BoostControl.boostService = null
            AccState.boostData = null
        }
    }

    private fun BoostService.tunnelInterfaceOpen() = tunnelInterface != null

    /**
     * Uses the same port 18443 that boostNode gives the node, so the service reaches this
     * NodeStandIn.
     */
    private fun node(ip: String) = NodeStandIn(ip, 18443, 9999).also { nodes += it }

    private fun boostNode(id: String, ip: String) = Boost.Node(
        id, InetAddress.getByName(ip), InetAddress.getByName(ip), 18443,
        InetAddress.getByName("198.51.100.1"), "uproxy", 100, 10, 50
    )

    private fun boost(vararg nodes: Boost.Node) = Boost(
        "gid-1",
        Boost.Config(1500, listOf(InetAddress.getByName("114.114.114.114")), InetAddress.getByName("10.9.9.9"), 200L, false),
        nodes.toList(),
        arrayListOf(),
        listOf(Boost.Host(Regex("video\\.example\\.com"), false, listOf(Boost.Dest(InetAddress.getByName("203.0.113.7"), 3, mapOf(443 to 8443))))),
        emptyList(),
        false,
        false,
        0,
        null
    )

    private fun start(): BoostService {
        val c = Robolectric.buildService(BoostService::class.java, Intent())
        controller = c
        // create() then startCommand with flags 0 and startId 1; the controller is kept for
        // tearDown and the stop test's destroy.
        c.create().startCommand(0, 1)
        return c.get()
    }

    /**
     * Polls the condition, idling the main looper each round so posted callbacks run and sleeping
     * 20 ms so engine threads progress; fails once timeoutMs (20 s by default) has passed.
     */
    private fun waitFor(what: String, timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startReachesRunningAndStopEndsIt() {
        val node = node("127.0.0.1")
        AccState.boostData = boost(boostNode("n1", "127.0.0.1"))
        val service = start()

        waitFor("the engine to start") { AccState.connected.value == true }
        assertEquals(true, AccState.running.value)
        assertTrue("speed test echoes", node.echoed.get() > 0)
        assertEquals(node.address, service.currentNode.ip)
        assertTrue(node.received.toString(), node.received.any { it.startsWith("login") && it.contains("\"account\":\"tester\"") })
        assertNotNull(service.proxyPassword)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Boosting", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(1, notification.actions.size)

        // The stop intent goes through onStartCommand with startId 2; the service must stop itself
        // and release the interface, and the logout is awaited after destroy().
        service.onStartCommand(BoostControl.createStopIntent(service), 0, 2)
        waitFor("the engine to stop") { shadowOf(service).isStoppedBySelf }
        assertNull(service.tunnelInterface)
        controller!!.destroy()
        waitFor("logout") { node.received.any { it.startsWith("logout") } }
        assertEquals(false, AccState.running.value)
        assertNull(BoostControl.boostService)
    }

    @Test
    fun dnsQueryForSniDomainComesBackRewritten() {
        node("127.0.0.1")
        AccState.boostData = boost(boostNode("n1", "127.0.0.1"))
        start()
        waitFor("the engine to start") { AccState.connected.value == true }

        TunStandIn.write(TunStandIn.peer, dnsQuery(0x1234, "video.example.com"))
        val reply = TunStandIn.read(TunStandIn.peer, 10000) ?: throw AssertionError("no DNS reply")

        // Offsets assume a 20-byte IPv4 header and an 8-byte UDP header: source address at 12..16,
        // source port at 20, DNS id at 28, flags at 30 with response bit 0x8000, and ANCOUNT at
        // 34.
        val ip = ByteBuffer.wrap(reply)
        assertEquals("from the DNS address asked", "114.114.114.114", InetAddress.getByAddress(reply.copyOfRange(12, 16)).hostAddress)
        assertEquals(53, ip.getShort(20).toInt())
        assertEquals(0x1234, ip.getShort(28).toInt())
        assertEquals("a response", 0x8000, ip.getShort(30).toInt() and 0x8000)
        assertEquals("one answer", 1, ip.getShort(34).toInt())
        // the answer closes the message: TTL 600, 4 bytes, the SNI proxy address
        assertEquals(600, ip.getInt(reply.size - 10))
        // Counting back from the end: 4 address bytes, 2 length bytes, then 4 TTL bytes, hence
        // offsets size-4, size-6 and size-10.
        assertEquals(4, ip.getShort(reply.size - 6).toInt())
        assertArrayEquals(InetAddress.getByName("203.0.113.7").address, reply.copyOfRange(reply.size - 4, reply.size))
        // and the engine showed the answer back: the name is learnt
        assertEquals(InetAddress.getByName("203.0.113.7"), dnsCache["video.example.com"]!!.single().address)
    }

    @Test
    fun failedLoginReportsTheError() {
        val node = node("127.0.0.1")
        // This error code must make the service stop itself, show the login-failure toast and
        // leave no interface.
        node.loginErrorCode = 4
        AccState.boostData = boost(boostNode("n1", "127.0.0.1"))
        val service = start()

        waitFor("the service to stop") { shadowOf(service).isStoppedBySelf }
        assertEquals("Could not log in to the node", ShadowToast.getTextOfLatestToast())
        assertEquals(false, AccState.running.value)
        assertNull(service.tunnelInterface)
    }

    @Test
    fun nodeWithBetterSpeedTestIsChosen() {
        // The delayed and dropped echoes give the first node a worse speed test, so the second is
        // chosen and only it receives a login.
        val slow = node("127.0.0.1").apply { echoDelay = 200; dropEvery = 2 }
        val fast = node("127.0.0.2")
        AccState.boostData = boost(boostNode("slow", "127.0.0.1"), boostNode("fast", "127.0.0.2"))
        val service = start()

        waitFor("the engine to start") { AccState.connected.value == true }
        assertEquals(fast.address, service.currentNode.ip)
        assertTrue(fast.received.any { it.startsWith("login") })
        assertTrue(slow.received.none { it.startsWith("login") })
    }

    @Test
    fun newFlowFromTheInterfaceIsLoggedAsARoute() {
        node("127.0.0.1")
        AccState.boostData = boost(boostNode("n1", "127.0.0.1"))
        start()
        waitFor("the engine to start") { AccState.connected.value == true }

        TunStandIn.write(TunStandIn.peer, tcpSyn("203.0.113.7", 443))
        waitFor("the route log entry") {
            // EventLogger.routes is read while holding the RouteLog class lock; entries are
            // matched by destination IP and port.
            synchronized(RouteLog::class.java) { EventLogger.routes.keys.any { it.dstIP == "203.0.113.7" && it.dstPort == 443 } }
        }
    }

    /** A TCP SYN from the tunnel address, as an app opening a connection sends it. */
    private fun tcpSyn(destination: String, port: Int): ByteArray {
        // 40 bytes: a 20-byte IPv4 header with no options (0x45), TTL 64 and protocol 6, then a
        // 20-byte TCP header.
        val packet = ByteBuffer.allocate(40)
        packet.put(0x45).put(0).putShort(40).putInt(0).put(64).put(6).putShort(0)
        packet.put(InetAddress.getByName("26.26.26.1").address).put(InetAddress.getByName(destination).address)
        // Source port 40001, sequence 1, ack 0; 0x50 sets a 5-word data offset and 0x02 only the
        // SYN flag, with a 65535 window.
        packet.putShort(40001.toShort()).putShort(port.toShort()).putInt(1).putInt(0)
        packet.put(0x50).put(0x02).putShort(65535.toShort()).putShort(0).putShort(0)
        return packet.array()
    }

    /** An IPv4/UDP packet from the tunnel address to the tunnel's primary DNS with an A query. */
    private fun dnsQuery(id: Int, name: String): ByteArray {
        val dns = ByteArrayOutputStream()
        // DNS header: big-endian id, flags 0x0100 setting recursion desired, QDCOUNT 1 and zero
        // for the other counts.
        dns.write(byteArrayOf((id shr 8).toByte(), id.toByte(), 0x01, 0x00, 0, 1, 0, 0, 0, 0, 0, 0))
        // Each label is a one-byte length then its bytes; video.example.com gives 1+5+1+7+1+3 = 18
        // bytes.
        for (label in name.split('.')) {
            dns.write(label.length)
            dns.write(label.toByteArray())
        }
        // The zero ends the name, then QTYPE 1 (A) and QCLASS 1 (IN).
        dns.write(byteArrayOf(0, 0, 1, 0, 1))
        val payload = dns.toByteArray()
        // For video.example.com the payload is 12 + 18 + 5 = 35 bytes, so total is 63 and the UDP
        // length 43.
        val total = 20 + 8 + payload.size
        val packet = ByteBuffer.allocate(total)
        // Protocol 17 is UDP; both checksum fields are left zero.
        packet.put(0x45).put(0).putShort(total.toShort()).putInt(0).put(64).put(17).putShort(0)
        packet.put(InetAddress.getByName("26.26.26.1").address).put(InetAddress.getByName("114.114.114.114").address)
        packet.putShort(40000.toShort()).putShort(53).putShort((8 + payload.size).toShort()).putShort(0)
        packet.put(payload)
        return packet.array()
    }
}
