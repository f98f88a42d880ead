/*
 * Shared state for a UDP speed test: one lazily created DatagramSocket, a volatile running flag
 * that sending loops poll to stop, and sendTimes mapping each probe's sequence number to its send
 * time. NodeResult holds one endpoint's latency, loss rate and score; Endpoint names a probe
 * target.
 */
package app.vpn.network;

import android.annotation.SuppressLint;

import com.rensavo.gybooster.response.Boost;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Objects;

public abstract class SpeedTestBase {
    /**
     * 单节点的测速结果
     */
    public static final class NodeResult {
        public Endpoint endpoint;
        public int latency;         //延迟
        public float lossRate;      //丢包率
        public int score;           //分数
    }

    public static final class Endpoint {
        public InetAddress address;
        public int port;

        public Boost.Node node;

        public Endpoint(InetAddress address, int port) {
            this.address = address;
            this.port = port;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (null == o || getClass() != o.getClass())
                return false;
            Endpoint endpoint = (Endpoint) o;
            return port == endpoint.port
                    && Objects.equals(address, endpoint.address)
                    && Objects.equals(node, endpoint.node);
        }

        @Override
        public int hashCode() {
            int result = (address != null ? address.hashCode() : 0);
            result = 31 * result + port;
            return 31 * result + (node != null ? node.hashCode() : 0);
        }
    }

    public interface ResultListener {

    }

    public DatagramSocket socket;
    public volatile boolean running = false;
    // 保存发包时的系统时间.
    public @SuppressLint("UseSparseArrays")
    HashMap sendTimes = new HashMap();
    public final DatagramSocket getSocket() throws SocketException {
        // Double-checked creation under a lock on the class, shared by every instance, so
        // concurrent first calls on one instance create a single socket.
        if (socket == null) {
            synchronized (SpeedTestBase.class) {
                if (socket == null) {
                    socket = new DatagramSocket();
                }
            }
        }
        return socket;
    }
}
