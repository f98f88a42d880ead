/*
 * Collects the echo replies of a SpeedTest on its socket and turns them into per-node latency and
 * loss figures. Each reply's sequence number is looked up in the owner's sendTimes to get a
 * round-trip time, which is filed under the reply's source address in endpoints. Closing the
 * socket ends the loop. The results then go to the main thread through mainHandler: a ready notice
 * first, then the node selection.
 */
package app.vpn.network;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the echoed 4-byte sequence numbers of a speed test until its socket is closed, then
 * hands one result per node to SelectNodeTask on the main thread.
 */
public final class ReceiverThread extends Thread {
    public final SpeedTest owner;

    public ReceiverThread(SpeedTest speedTest) {
        super();
        this.owner = speedTest;
    }

    @Override
    public final void run() {
        try {
            DatagramSocket sock = owner.getSocket();
            byte[] data = new byte[4];
            DatagramPacket packet = new DatagramPacket(data, data.length);
            while (!sock.isClosed()) {
                try {
                    // receive shrinks the packet's length to the last datagram, so the length is
                    // reset before each call; otherwise a short reply would cap the next one.
                    packet.setLength(data.length);
                    sock.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                } catch (SocketException e) {
                    // Closing the socket from another thread makes a blocked receive throw a
                    // SocketException, which ends the loop.
                    break;
                }
                if (packet.getLength() != 4) continue;
                // Big-endian: the bytes 00 00 01 02 give 258.
                int seq = ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
                Object sentAt = owner.sendTimes.get(seq);
                if (sentAt == null) continue;
                // Milliseconds between send and now on the elapsedRealtime clock, so sendTimes
                // must hold values from that same clock.
                int rtt = (int) (SystemClock.elapsedRealtime() - (Long) sentAt);
                if (rtt > owner.timeout) continue;
                List<Integer> rtts = owner.endpoints.get(new SpeedTestBase.Endpoint(packet.getAddress(), packet.getPort()));
                if (rtts != null) rtts.add(rtt);
            }
            List<SpeedTestBase.NodeResult> results = new ArrayList<>();
            // At least 1, so the loss rate below never divides by zero.
            int sent = Math.max(owner.maxRounds, 1);
            for (SpeedTestBase.Endpoint target : owner.targets) {
                List<Integer> rtts = owner.endpoints.get(new SpeedTestBase.Endpoint(target.address, target.port));
                // Capped at sent so that duplicate replies can't push the loss rate below 0; for
                // example, 10 sent and 7 kept gives a loss rate of 0.3.
                int received = rtts == null ? 0 : Math.min(rtts.size(), sent);
                SpeedTestBase.NodeResult result = new SpeedTestBase.NodeResult();
                result.endpoint = target;
                if (received == 0) {
                    result.latency = owner.timeout;
                    result.lossRate = 1.0f;
                } else {
                    long sum = 0;
                    for (int rtt : rtts) sum += rtt;
                    result.latency = (int) (sum / rtts.size());
                    result.lossRate = 1.0f - (float) received / sent;
                }
                results.add(result);
            }
            SpeedTest.mainHandler.post(new NotifyReadyTask(owner, 0));
            SpeedTest.mainHandler.post(new SelectNodeTask(owner, results, 0));
        } catch (Exception e) {
            e.printStackTrace();
            SpeedTest.reportError(owner, e);
        }
    }
}
