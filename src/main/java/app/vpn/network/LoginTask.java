/*
 * Runs one login to a tunnel server and, on success, keeps the connection alive with heartbeats.
 * It reads the stored account and code, opens a socket protected from the VPN, sends the login
 * command and parses a reply of one version byte, a 4-byte command, a 4-byte length and an
 * encrypted JSON body. Failures reach listener.onError with a mapped code, except that error 5
 * clears the session and retries, an I/O error may schedule a ReloginTask, and an interrupt during
 * heartbeats sends a logout and closes the socket.
 */
package app.vpn.network;

import android.net.VpnService;
import android.util.Log;

import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.LoginResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import app.bridge.AesKeys;
import app.bridge.ConfigHolder;
import app.bridge.MainHandler;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppLogger;

public final class LoginTask implements Runnable {
    public final String gid;
    public final InetAddress ip;
    public final int port;
    public final TunnelClient.ConnectionListener listener;
    public final TunnelClient client;
    public final long heartbeatInterval;

    @Override
    public final void run() {
        String gid = this.gid;
        InetAddress ip = this.ip;
        int port = this.port;
        TunnelClient.ConnectionListener listener = this.listener;
        TunnelClient client = this.client;
        long heartbeatInterval = this.heartbeatInterval;

        String account, gaccCode, hostname, logMsg;
        TunnelClient.ErrorCode unknownError = TunnelClient.ErrorCode.UNKNOWN_ERROR;
        Intrinsics.checkNotNullParameter(gid, "$gid");
        Intrinsics.checkNotNullParameter(ip, "$ip");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(client, "this$0");

        logMsg = "login() called with: gid = " + gid + ", ip = " + ip + ", port = " + port;
        Logger.log(logMsg, null, 6);

        account = ConfigHolder.getAccount();
        gaccCode = ConfigHolder.getPreferences().getString("gacc_code", null);
        // Both the account and the gacc_code preference must be non-empty; otherwise no socket is
        // opened and the listener gets UNKNOWN_ERROR.
        if ((null == account || account.length() == 0) || (null == gaccCode || gaccCode.length() == 0)) {
            // only whether the code is set gets logged, not the code itself
            logMsg = "account " + account + ", gaccCode "
                    + (null == gaccCode || gaccCode.length() == 0 ? gaccCode : "***");
            Logger.log(logMsg, null, 6);
            listener.onError(unknownError);
            return;
        }

        hostname = ip.getHostAddress() + ":" + port;
        Socket serverSocket = new Socket();
        // The socket is stored on the client before connecting so the interrupt and I/O handlers
        // below can find and close it.
        client.socket = serverSocket;
        try {
            serverSocket.bind(null);
        } catch (IOException e) {
            // bind failures are rethrown unchecked instead of being retried
            throw sneakyThrow(e);
        }

        VpnService vpnService = BoostControl.boostService;
        // protect keeps this socket's traffic outside the VPN; with no running service the socket
        // stays unprotected and login continues.
        if (null != vpnService)
            vpnService.protect(serverSocket);

        try {
            // Connect waits up to 2000 ms; reads after the login command wait up to 5000 ms, and a
            // timeout surfaces as an IOException in the handler below.
            serverSocket.connect(new InetSocketAddress(ip, port), 2000);

            byte[] loginCmd = client.login(account, gaccCode, gid, hostname);
            serverSocket.getOutputStream().write(loginCmd);
            serverSocket.setSoTimeout(5000);

            InputStream in = serverSocket.getInputStream();
            byte response;
            // read returns -1 at end of stream, which becomes byte -1 and is logged as an unknown
            // version; only 1 and 2 are accepted.
            response = (byte) in.read();
            if (2 == response || 1 == response) {
                byte[] data = new byte[4];
                client.readCompleteData(in, data);
                if (!Arrays.equals(data, Commands.CMD_LOGIN_RESPONSE)) {
                    // The mismatch log reads the 4 bytes little-endian, while the length below
                    // uses ByteBuffer's default big-endian order.
                    logMsg = "login response command not match " + ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    Logger.log(logMsg, null, 6);
                    listener.onError(unknownError);
                    return;
                }
                client.readCompleteData(in, data);
                // Big-endian length, e.g. bytes 0, 0, 1, 0 give 256; a negative value is rejected
                // before allocating, and zero gives an empty body.
                int totalLength = ByteBuffer.wrap(data).getInt();
                if (totalLength < 0) {
                    logMsg = "login response length invalid " + totalLength;
                    Logger.log(logMsg, null, 6);
                    listener.onError(unknownError);
                    return;
                }
                byte[] totalData = new byte[totalLength];
                client.readCompleteData(in, totalData);
                String content;
                // Version 2 replies go through decodeV2 and version 1 through decodeV1; both also
                // take the hostname string.
                if (2 == response)
                    content = AesKeys.decodeV2(totalData, hostname);
                else
                    content = AesKeys.decodeV1(totalData, hostname);

                if (null == content || content.length() == 0) {
                    logMsg = "unknown login response content: " + content;
                    Logger.log(logMsg, null, 6);
                    listener.onError(unknownError);
                    return;
                }

                logMsg = "login() called " + content;
                Logger.log(logMsg, null, 6);
                LoginResponse loginResp = (LoginResponse) GsonHelper.INSTANCE.fromJson(content, LoginResponse.class);
                if (null == loginResp) {
                    logMsg = "login response decode error " + content;
                    Logger.log(logMsg, null, 6);
                    listener.onError(unknownError);
                    return;
                }

                // A nonzero result whose error code is null or not one of 4, 400, 40000, 40001 or
                // 5 falls through to UNKNOWN_ERROR after this if.
                if (loginResp.getResult() != 0) {
                    Integer errorCode = loginResp.getErrorCode();
                    if (null != errorCode) {
                        if (4 == errorCode) {
                            listener.onError(TunnelClient.ErrorCode.OVERLOAD);
                            return;
                        }
                        else if (400 == errorCode) {
                            listener.onError(TunnelClient.ErrorCode.ILLEGAL_PARAM);
                            return;
                        }
                        else if (40000 == errorCode) {
                            listener.onError(TunnelClient.ErrorCode.SESSION_ID_ERROR);
                            return;
                        }
                        else if (40001 == errorCode) {
                            listener.onError(TunnelClient.ErrorCode.LOGIN_EXPIRED);
                            return;
                        } else if (5 == errorCode) {
                            // login retry
                            client.sessionId = null;
                            client.retryLogin(gid, ip, port, heartbeatInterval, listener);
                            return;
                        }
                    }
                }
                else {
                    // The session id is stored before onLogin, so the client already holds it when
                    // the listener runs and the I/O handler can pass it to shouldRetry.
                    client.sessionId = loginResp.getSessionId();
                    logMsg = "login success: " + loginResp.getSessionId();
                    Logger.log(logMsg, null, 6);
                    listener.onLogin(loginResp.getSessionId());
                    // "login ok"
                    while (true) {
                        // The heartbeat loop has no exit condition: it ends only through an
                        // InterruptedException from sleep or an IOException from write, both
                        // handled below.
                        Thread.sleep(heartbeatInterval);
                        byte[] heartbeatCmd = client.heartbeat(hostname);
                        serverSocket.getOutputStream().write(heartbeatCmd);
                        Logger.log("heartbeat sent", null, 6);
                    }
                }

                listener.onError(unknownError);
                return;
            }

            logMsg = "unknown version " + response;
            Logger.log(logMsg, null, 6);
            listener.onError(unknownError);
        } catch (InterruptedException interrupted) {
            Socket serverSocket2 = client.socket;
            if (null != serverSocket2) {
                try {
                    byte[] logoutCmd = client.logout(account, hostname);
                    serverSocket2.getOutputStream().write(logoutCmd);
                    Logger.log("logout sent", null, 6);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    AppLogger.closeQuietly(serverSocket2);
                }
            }
        } catch (IOException iOException) {
            // I/O failures at any stage, including connect and read timeouts, close the socket; a
            // retry is posted only when shouldRetry accepts the exception and current session id,
            // and it runs 1000 ms later on the main handler.
            iOException.printStackTrace();
            String stackTrace = Log.getStackTraceString(iOException);
            Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTraceString(e)");
            Logger.log(stackTrace, null, 6);
            AppLogger.closeQuietly(client.socket);
            if (listener.shouldRetry(iOException, client.sessionId)) {
                MainHandler.postDelayed(new ReloginTask(client, gid, ip, port, heartbeatInterval, listener), 1000L);
            }
        }
    }

    public LoginTask(String gid, InetAddress ip, int port, TunnelClient.ConnectionListener listener, TunnelClient client, long heartbeatInterval) {
        super();
        this.gid = gid;
        this.ip = ip;
        this.port = port;
        this.listener = listener;
        this.client = client;
        this.heartbeatInterval = heartbeatInterval;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
