package com.rensavo.gybooster.vpn;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.DatagramSocket;
import java.net.Socket;

/**
 * What stands for the VPN interface under Robolectric, which has none: establish() hands the
 * service one end of a datagram socket pair (libtunpair); the test reads and writes IP packets at
 * the other end. Sockets are "protected" without a kernel to tell.
 */
public final class TunStandIn {
    static {
        System.loadLibrary("tunpair");
    }

    /** The test's end of the last interface established, or -1. */
    public static volatile int peer = -1;

    public static native int[] socketPair();

    public static native int close(int fd);

    public static native int write(int fd, byte[] packet);

    /** One packet, or null when none arrives within timeoutMs. */
    public static native byte[] read(int fd, int timeoutMs);

    @Implements(VpnService.Builder.class)
    public static class ShadowBuilder {
        @Implementation
        protected ParcelFileDescriptor establish() throws Exception {
            int[] pair = socketPair();
            peer = pair[1];
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new java.io.File("/dev/null"), ParcelFileDescriptor.MODE_READ_WRITE);
            INTERFACES.put(pfd, pair[0]);
            return pfd;
        }
    }

    static final java.util.Map<ParcelFileDescriptor, Integer> INTERFACES = new java.util.concurrent.ConcurrentHashMap<>();

    /** An interface's descriptor is its end of the socket pair; closing it closes that end. */
    @Implements(ParcelFileDescriptor.class)
    public static class ShadowInterfaceDescriptor extends org.robolectric.shadows.ShadowParcelFileDescriptor {
        @org.robolectric.annotation.RealObject
        private ParcelFileDescriptor real;

        @Implementation
        @Override
        protected int getFd() {
            Integer fd = INTERFACES.get(real);
            return fd != null ? fd : super.getFd();
        }

        @Implementation
        @Override
        protected void close() throws java.io.IOException {
            Integer fd = INTERFACES.remove(real);
            if (fd != null) {
                TunStandIn.close(fd);
            } else {
                super.close();
            }
        }
    }

    @Implements(VpnService.class)
    public static class ShadowService extends org.robolectric.shadows.ShadowVpnService {
        @Implementation
        protected boolean protect(int fd) {
            return true;
        }

        @Implementation
        protected boolean protect(Socket socket) {
            return true;
        }

        @Implementation
        protected boolean protect(DatagramSocket socket) {
            return true;
        }

        @Implementation
        protected boolean setUnderlyingNetworks(android.net.Network[] networks) {
            return true;
        }
    }
}
