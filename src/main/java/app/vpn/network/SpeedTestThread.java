/*
 * Sending side of a UDP speed test: for up to maxRounds rounds it sends one 4-byte probe to every
 * endpoint of the owning SpeedTest, recording each probe's send time under its sequence number in
 * sendTimes. Sending stops early once running is cleared. A ReceiverThread is started just before
 * the first probe. After the last round the thread waits timeout ms and closes the shared socket;
 * any exception goes to SpeedTest.reportError.
 */
package app.vpn.network;

import android.annotation.TargetApi;
import android.net.VpnService;
import android.os.Build;
import android.os.SystemClock;

import com.rensavo.gybooster.vpn.JniKt;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Objects;
import java.util.Set;

import app.log.Logger;

public final class SpeedTestThread extends Thread {
    public final SpeedTest owner;

    @Override
    @TargetApi(22)
    public final void run() {
        super.run();
        setPriority(Thread.MAX_PRIORITY);
        try {
            // Clearing first restarts sequence numbers at 0, since each new number is the map's
            // current size.
            this.owner.sendTimes.clear();
            int timeout = this.owner.timeout;
            DatagramSocket sock = this.owner.getSocket();
            if (sock != null) {
                // A timeout of zero or less leaves the socket's read timeout unchanged.
                if (timeout > 0) {
                    sock.setSoTimeout(timeout);
                }
                sock.setSendBufferSize(2097152);
                sock.setReceiveBufferSize(2097152);
            }
            InetAddress address = JniKt.address;
            VpnService vpnService = BoostControl.boostService;
            // protect keeps the socket's traffic out of the VPN; if there is no service or protect
            // fails, this is only reported and probes are still sent.
            if (vpnService == null || !vpnService.protect(sock)) {
                Logger.report("SpeedTestTask protect failed", "feedback", SentryLevel.INFO);
            }
            if (Build.VERSION.SDK_INT >= 23) {
                Objects.requireNonNull(this.owner);
            }
            Set endpoints = this.owner.endpoints.keySet();
            byte[] _sendData = new byte[4];
            DatagramPacket packet = new DatagramPacket(_sendData, _sendData.length);
            int burstSize = 0;
            int i = 0;
            while (i < this.owner.maxRounds && this.owner.running) {
                for (SpeedTestBase.Endpoint endpoint : (Set<SpeedTestBase.Endpoint>) endpoints) {
                    if (!this.owner.running) {
                        break;
                    }
                    // seq equals the number of probes sent so far, so probes are numbered 0, 1, 2
                    // and onward across all endpoints and rounds.
                    int seq = this.owner.sendTimes.size();
                    this.owner.sendTimes.put(seq, SystemClock.elapsedRealtime());
                    // The sequence number is written big-endian into the payload; e.g. seq 258
                    // gives bytes 0, 0, 1, 2.
                    _sendData[0] = (byte) (seq >> 24);
                    _sendData[1] = (byte) (seq >> 16);
                    _sendData[2] = (byte) (seq >> 8);
                    _sendData[3] = (byte) seq;
                    packet.setAddress(endpoint.address);
                    packet.setPort(endpoint.port);
                    packet.setData(_sendData);
                    packet.setLength(_sendData.length);
                    // The receiver starts once, before the first send, so it is already listening
                    // when the first reply can arrive.
                    if (!this.owner.receiverStarted && this.owner.running) {
                        this.owner.receiverStarted = true;
                        new ReceiverThread(this.owner).start();
                    }
                    try {
                        // A failed send is only printed; its send time stays in sendTimes, so the
                        // probe still counts as sent.
                        sock.send(packet);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // After every burstSize probes the thread sleeps burstDelay ms, and the
                    // counter carries across rounds; e.g. burstSize 3 with 2 endpoints sleeps
                    // after the third and sixth probe.
                    burstSize++;
                    if (burstSize >= this.owner.burstSize) {
                        try {
                            Thread.sleep(this.owner.burstDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Sentry.captureException(e);
                        }
                        burstSize = 0;
                    }
                }
                i++;
            }
            try {
                // This final wait gives replies to the last probes timeout ms to arrive before the
                // socket is closed.
                Thread.sleep(this.owner.timeout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sock.close();
        } catch (Exception e) {
            e.printStackTrace();
            SpeedTest.reportError(this.owner, e);
        }
    }

    public SpeedTestThread(SpeedTest speedTest) {
        super();
        this.owner = speedTest;
    }
}
