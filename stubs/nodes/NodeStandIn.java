// Stand-in for the acceleration nodes on this machine: the speed-test echo (UDP, each 4-byte
// sequence number sent back as it came) and the mainlink (TCP login, heartbeat and logout in the
// framed protocol of LoginTask/TunnelClient: [1B version][4B command][4B length][body], version 2
// bodies being [1B IV length][IV][AES/GCM ciphertext] keyed with AesKeys.secretKey("ip:port")).
// Start from a shell: java -cp <classes and jars> nodes.NodeStandIn [ip] [mainlinkPort] [echoPort]
package nodes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import app.bridge.AesKeys;

public final class NodeStandIn implements AutoCloseable {
    public static final int CMD_LOGIN = 1, CMD_LOGIN_RESPONSE = 2, CMD_LOGOUT = 3, CMD_HEARTBEAT = 4;
    private static final AtomicLong nextSessionId = new AtomicLong(3_000_000_001L);

    public final InetAddress address;
    public final int mainlinkPort;
    public final int echoPort;
    /** Every echo is held back this long (ms). */
    public volatile int echoDelay;
    /** Every n-th echo request goes unanswered (0: none). */
    public volatile int dropEvery;
    /** When set, a login is refused with this error code. */
    public volatile Integer loginErrorCode;

    /** What the node received, in order: "login {json}", "heartbeat", "logout {json}". */
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final AtomicInteger echoed = new AtomicInteger();

    private final ServerSocket server;
    private final DatagramSocket echo;
    private volatile boolean closed;

    public NodeStandIn(String ip, int mainlinkPort, int echoPort) throws IOException {
        address = InetAddress.getByName(ip);
        this.mainlinkPort = mainlinkPort;
        this.echoPort = echoPort;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(address, mainlinkPort));
        echo = new DatagramSocket(null);
        echo.setReuseAddress(true);
        echo.bind(new InetSocketAddress(address, echoPort));
        daemon(this::acceptLoop, "node-mainlink");
        daemon(this::echoLoop, "node-echo");
    }

    private static void daemon(Runnable task, String name) {
        Thread t = new Thread(task, name);
        t.setDaemon(true);
        t.start();
    }

    private void echoLoop() {
        byte[] buf = new byte[64];
        int count = 0;
        while (!closed) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                echo.receive(packet);
                count++;
                if (dropEvery > 0 && count % dropEvery == 0) continue;
                if (echoDelay > 0) Thread.sleep(echoDelay);
                echo.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
                echoed.incrementAndGet();
            } catch (IOException | InterruptedException e) {
                if (!closed) e.printStackTrace();
            }
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = server.accept();
                daemon(() -> serve(socket), "node-session");
            } catch (IOException e) {
                if (!closed) e.printStackTrace();
            }
        }
    }

    private String key() {
        return address.getHostAddress() + ":" + mainlinkPort;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int version = in.read();
                if (version < 0) return;
                int command = in.readInt();
                int length = in.readInt();
                if (length < 0 || length > 1 << 20) return;
                byte[] body = new byte[length];
                in.readFully(body);
                String json = version == 2 ? AesKeys.decodeV2(body, key()) : AesKeys.decodeV1(body, key());
                switch (command) {
                    case CMD_LOGIN: {
                        received.add("login " + json);
                        JsonObject request = JsonParser.parseString(json).getAsJsonObject();
                        JsonObject response = new JsonObject();
                        Integer error = loginErrorCode;
                        boolean known = request.has("account") && request.has("gacc_code") && request.has("gid");
                        if (error != null || !known) {
                            response.addProperty("result", 1);
                            response.addProperty("error_code", error != null ? error : 400);
                            response.addProperty("session_id", 0);
                        } else {
                            response.addProperty("result", 0);
                            response.addProperty("session_id", nextSessionId.getAndIncrement());
                        }
                        out.write(frame(CMD_LOGIN_RESPONSE, response.toString()));
                        out.flush();
                        break;
                    }
                    case CMD_HEARTBEAT:
                        received.add("heartbeat");
                        break;
                    case CMD_LOGOUT:
                        received.add("logout " + json);
                        return;
                    default:
                        return;
                }
            }
        } catch (EOFException e) {
            // the client went away
        } catch (Exception e) {
            if (!closed) e.printStackTrace();
        }
    }

    /** A version-2 frame: the JSON sealed with AES/GCM under a fresh 16-byte IV. */
    private byte[] frame(int command, String json) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, AesKeys.secretKey(key()), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        int bodyLength = 1 + iv.length + sealed.length;
        return ByteBuffer.allocate(9 + bodyLength).put((byte) 2).putInt(command).putInt(bodyLength)
                .put((byte) iv.length).put(iv).put(sealed).array();
    }

    @Override
    public void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        echo.close();
    }

    public static void main(String[] args) throws Exception {
        String ip = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18443;
        int echoPort = args.length > 2 ? Integer.parseInt(args[2]) : 9999;
        new NodeStandIn(ip, port, echoPort);
        System.out.println("node stand-in: mainlink tcp " + ip + ":" + port + ", speed test udp " + ip + ":" + echoPort);
        Thread.currentThread().join();
    }
}
