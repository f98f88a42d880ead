/*
 * Runnable that carries the arguments of one TunnelClient.connect call, so the connection attempt
 * can run later or on another thread. The constructor stores client, gid, address, port, heartbeat
 * interval and listener; run copies them to locals, checks the reference ones and makes the call.
 */
package app.vpn.network;

import java.net.InetAddress;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectTask implements Runnable {
    public final TunnelClient client;
    public final String gid;
    public final InetAddress ip;
    public final int port;
    public final long heartbeatInterval;
    public final TunnelClient.ConnectionListener listener;

    @Override  // java.lang.Runnable
    public final void run() {
        TunnelClient this_run = this.client;
        String gid = this.gid;
        InetAddress ip = this.ip;
        int port = this.port;
        long heartbeatInterval = this.heartbeatInterval;
        TunnelClient.ConnectionListener listener = this.listener;
        // Port and heartbeat interval are primitives and need no check; a null client, gid, ip or
        // listener throws here, before connect is reached.
        Intrinsics.checkNotNullParameter(this_run, "this$0");
        Intrinsics.checkNotNullParameter(gid, "$gid");
        Intrinsics.checkNotNullParameter(ip, "$ip");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        this_run.connect(gid, ip, port, heartbeatInterval, listener);
    }

    public ConnectTask(TunnelClient tunnelClient, String gid, InetAddress ip, int port, long heartbeatInterval, TunnelClient.ConnectionListener connectionListener) {
        super();
        this.client = tunnelClient;
        this.gid = gid;
        this.ip = ip;
        this.port = port;
        this.heartbeatInterval = heartbeatInterval;
        this.listener = connectionListener;
    }
}
