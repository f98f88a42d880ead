/*
 * Stand-in for the kernel's VPN interface where there is none (Robolectric on a desktop JVM):
 * a connected pair of UNIX datagram sockets. One end is handed to the service as its interface,
 * and packets written to the other end arrive at the engine one by one, as from a tun device.
 */
#include <jni.h>
#include <sys/socket.h>
#include <poll.h>
#include <unistd.h>

JNIEXPORT jintArray JNICALL Java_com_rensavo_gybooster_vpn_TunStandIn_socketPair(JNIEnv *env, jclass cls) {
    (void) cls;
    int sv[2];
    if (socketpair(AF_UNIX, SOCK_DGRAM, 0, sv) < 0) return NULL;
    jintArray result = (*env)->NewIntArray(env, 2);
    jint fds[2] = {sv[0], sv[1]};
    (*env)->SetIntArrayRegion(env, result, 0, 2, fds);
    return result;
}

JNIEXPORT jint JNICALL Java_com_rensavo_gybooster_vpn_TunStandIn_close(JNIEnv *env, jclass cls, jint fd) {
    (void) env; (void) cls;
    return close(fd);
}

JNIEXPORT jint JNICALL Java_com_rensavo_gybooster_vpn_TunStandIn_write(JNIEnv *env, jclass cls, jint fd, jbyteArray data) {
    (void) cls;
    jsize len = (*env)->GetArrayLength(env, data);
    jbyte buf[65536];
    if (len > (jsize) sizeof buf) len = sizeof buf;
    (*env)->GetByteArrayRegion(env, data, 0, len, buf);
    return (jint) write(fd, buf, (size_t) len);
}

JNIEXPORT jbyteArray JNICALL Java_com_rensavo_gybooster_vpn_TunStandIn_read(JNIEnv *env, jclass cls, jint fd, jint timeout) {
    (void) cls;
    struct pollfd p = {fd, POLLIN, 0};
    if (poll(&p, 1, timeout) <= 0) return NULL;
    jbyte buf[65536];
    ssize_t n = read(fd, buf, sizeof buf);
    if (n < 0) return NULL;
    jbyteArray result = (*env)->NewByteArray(env, (jsize) n);
    (*env)->SetByteArrayRegion(env, result, 0, (jsize) n, buf);
    return result;
}
