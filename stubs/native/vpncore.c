/*
 * Stand-in for the app's native packet engine (libvpncore): JniKt.startVPN/stopVPN.
 * startVPN reports the engine up (onStartVpnFinished), then reads IPv4 packets from the VPN
 * interface fd until stopVPN: DNS queries (UDP port 53) go to checkDnsQuery, and an answer it
 * returns is written back to the interface as a UDP reply and shown to checkDnsResponse; the first
 * packet of every other flow goes to checkProxy and getProxyInfo. It proxies nothing: no packet
 * leaves the machine. On stop it reports onStopVpnFinished.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int stop_pipe[2] = {-1, -1};
static int stop_pending = 0;

static jmethodID m_start_finished, m_stop_finished, m_dns_query, m_dns_response, m_proxy_info, m_check_proxy;

struct flow { uint8_t proto; uint8_t src[4], dst[4]; uint16_t sport, dport; };
#define MAX_FLOWS 1024
static struct flow flows[MAX_FLOWS];
static int nflows;

static void clear_exception(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* --- protobuf wire format: just what the DSL messages need --- */
static size_t put_varint(uint8_t *out, uint64_t v) {
    size_t n = 0;
    do { uint8_t b = v & 0x7f; v >>= 7; out[n++] = b | (v ? 0x80 : 0); } while (v);
    return n;
}
static size_t put_int_field(uint8_t *out, int field, int64_t v) {
    if (v == 0) return 0;
    size_t n = put_varint(out, (uint64_t) field << 3);
    return n + put_varint(out + n, (uint64_t) v);
}
static size_t put_bytes_field(uint8_t *out, int field, const uint8_t *data, size_t len) {
    if (len == 0) return 0;
    size_t n = put_varint(out, ((uint64_t) field << 3) | 2);
    n += put_varint(out + n, len);
    memcpy(out + n, data, len);
    return n + len;
}
static int get_varint(const uint8_t *in, size_t len, size_t *pos, uint64_t *v) {
    int shift = 0; *v = 0;
    while (*pos < len && shift < 64) {
        uint8_t b = in[(*pos)++];
        *v |= (uint64_t) (b & 0x7f) << shift;
        if (!(b & 0x80)) return 1;
        shift += 7;
    }
    return 0;
}
/* Finds a length-delimited or varint field; returns 1 when present. */
static int find_field(const uint8_t *in, size_t len, int field, const uint8_t **data, size_t *dlen, uint64_t *value) {
    size_t pos = 0;
    uint64_t key, v;
    while (pos < len && get_varint(in, len, &pos, &key)) {
        int type = key & 7, num = (int) (key >> 3);
        if (type == 0) {
            if (!get_varint(in, len, &pos, &v)) return 0;
            if (num == field) { if (value) *value = v; return 1; }
        } else if (type == 2) {
            if (!get_varint(in, len, &pos, &v) || pos + v > len) return 0;
            if (num == field) { if (data) *data = in + pos; if (dlen) *dlen = v; return 1; }
            pos += v;
        } else if (type == 1) pos += 8;
        else if (type == 5) pos += 4;
        else return 0;
    }
    return 0;
}

static jbyteArray call_bytes(JNIEnv *env, jclass cls, jmethodID m, const uint8_t *msg, size_t len) {
    jbyteArray arg = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, arg, 0, (jsize) len, (const jbyte *) msg);
    jbyteArray res = m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, arg) : NULL;
    clear_exception(env);
    (*env)->DeleteLocalRef(env, arg);
    return res;
}

static uint16_t ip_checksum(const uint8_t *h, size_t len) {
    uint32_t sum = 0;
    for (size_t i = 0; i + 1 < len; i += 2) sum += (h[i] << 8) | h[i + 1];
    while (sum >> 16) sum = (sum & 0xffff) + (sum >> 16);
    return (uint16_t) ~sum;
}

static void handle_dns(JNIEnv *env, jclass cls, int fd, const uint8_t *pkt, int ihl) {
    const uint8_t *udp = pkt + ihl;
    size_t plen = ntohs(*(const uint16_t *) (udp + 4));
    if (plen < 8) return;
    plen -= 8;
    static uint8_t msg[70000];
    size_t n = put_bytes_field(msg, 1, pkt + 16, 4);
    n += put_bytes_field(msg + n, 2, udp + 8, plen);
    jbyteArray res = call_bytes(env, cls, m_dns_query, msg, n);
    if (!res) return;
    jsize rlen = (*env)->GetArrayLength(env, res);
    static uint8_t out[70000];
    (*env)->GetByteArrayRegion(env, res, 0, rlen, (jbyte *) out);
    (*env)->DeleteLocalRef(env, res);
    const uint8_t *answer; size_t alen;
    if (!find_field(out, rlen, 2, &answer, &alen, NULL) || alen == 0 || alen > 65000) return;
    /* The answer goes back as a UDP datagram from the DNS server to the asker. */
    static uint8_t reply[65536];
    size_t total = 20 + 8 + alen;
    memset(reply, 0, 28);
    reply[0] = 0x45;
    *(uint16_t *) (reply + 2) = htons((uint16_t) total);
    reply[8] = 64;
    reply[9] = 17;
    memcpy(reply + 12, pkt + 16, 4);
    memcpy(reply + 16, pkt + 12, 4);
    *(uint16_t *) (reply + 10) = htons(ip_checksum(reply, 20));
    memcpy(reply + 20, udp + 2, 2);
    memcpy(reply + 22, udp, 2);
    *(uint16_t *) (reply + 24) = htons((uint16_t) (8 + alen));
    memcpy(reply + 28, answer, alen);
    /* The app learns the answer before the asker can use it. */
    n = put_bytes_field(msg, 1, answer, alen);
    jbyteArray arg = (*env)->NewByteArray(env, (jsize) n);
    (*env)->SetByteArrayRegion(env, arg, 0, (jsize) n, (const jbyte *) msg);
    (*env)->CallStaticVoidMethod(env, cls, m_dns_response, arg);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, arg);
    if (write(fd, reply, total) < 0) perror("vpncore write");
}

static void handle_flow(JNIEnv *env, jclass cls, const uint8_t *pkt, int ihl, int total) {
    struct flow f;
    memset(&f, 0, sizeof f);
    f.proto = pkt[9];
    memcpy(f.src, pkt + 12, 4);
    memcpy(f.dst, pkt + 16, 4);
    if ((f.proto == 6 || f.proto == 17) && total >= ihl + 4) {
        f.sport = ntohs(*(const uint16_t *) (pkt + ihl));
        f.dport = ntohs(*(const uint16_t *) (pkt + ihl + 2));
    }
    for (int i = 0; i < nflows; i++)
        if (!memcmp(&flows[i], &f, sizeof f)) return;
    if (nflows < MAX_FLOWS) flows[nflows++] = f;

    char src[16], dst[16];
    inet_ntop(AF_INET, f.src, src, sizeof src);
    inet_ntop(AF_INET, f.dst, dst, sizeof dst);
    jstring jsrc = (*env)->NewStringUTF(env, src), jdst = (*env)->NewStringUTF(env, dst);
    /* uid unknown (-1), protocol, packet size, upstream, the packet's TTL */
    (*env)->CallStaticBooleanMethod(env, cls, m_check_proxy, jsrc, (jint) f.sport, jdst, (jint) f.dport,
                                    (jint) -1, (jint) f.proto, (jint) total, JNI_TRUE, (jint) pkt[8]);
    clear_exception(env);
    (*env)->DeleteLocalRef(env, jsrc);
    (*env)->DeleteLocalRef(env, jdst);

    uint8_t msg[128];
    size_t n = put_int_field(msg, 1, f.proto);
    n += put_bytes_field(msg + n, 2, f.src, 4);
    n += put_int_field(msg + n, 3, f.sport);
    n += put_bytes_field(msg + n, 4, f.dst, 4);
    n += put_int_field(msg + n, 5, f.dport);
    n += put_int_field(msg + n, 7, -1);
    jbyteArray res = call_bytes(env, cls, m_proxy_info, msg, n);
    if (res) {
        jsize rlen = (*env)->GetArrayLength(env, res);
        uint8_t out[4096];
        if (rlen > (jsize) sizeof out) rlen = sizeof out;
        (*env)->GetByteArrayRegion(env, res, 0, rlen, (jbyte *) out);
        uint64_t type = 0, block = 0;
        find_field(out, rlen, 1, NULL, NULL, &type);
        find_field(out, rlen, 20, NULL, NULL, &block);
        fprintf(stderr, "vpncore: flow %d %s:%d -> %s:%d %s%s\n", f.proto, src, f.sport, dst, f.dport,
                type == 2 ? "SPROXY" : type == 1 ? "REJECT" : "DIRECT", block ? " blocked" : "");
        (*env)->DeleteLocalRef(env, res);
    }
}

static void handle_packet(JNIEnv *env, jclass cls, int fd, const uint8_t *pkt, int total) {
    int ihl = (pkt[0] & 0x0f) * 4;
    if (ihl < 20 || ihl > total) return;
    if (pkt[9] == 17 && total >= ihl + 8 && ntohs(*(const uint16_t *) (pkt + ihl + 2)) == 53)
        handle_dns(env, cls, fd, pkt, ihl);
    else
        handle_flow(env, cls, pkt, ihl, total);
}

JNIEXPORT void JNICALL Java_com_rensavo_gybooster_vpn_JniKt_startVPN(JNIEnv *env, jclass cls, jint fd, jint mtu,
                                                                    jint sdk, jboolean test) {
    (void) mtu; (void) sdk; (void) test;
    m_start_finished = (*env)->GetStaticMethodID(env, cls, "onStartVpnFinished", "()V");
    m_stop_finished = (*env)->GetStaticMethodID(env, cls, "onStopVpnFinished", "()V");
    m_dns_query = (*env)->GetStaticMethodID(env, cls, "checkDnsQuery", "([B)[B");
    m_dns_response = (*env)->GetStaticMethodID(env, cls, "checkDnsResponse", "([B)V");
    m_proxy_info = (*env)->GetStaticMethodID(env, cls, "getProxyInfo", "([B)[B");
    m_check_proxy = (*env)->GetStaticMethodID(env, cls, "checkProxy",
                                              "(Ljava/lang/String;ILjava/lang/String;IIIIZI)Z");
    clear_exception(env);
    if (!m_start_finished || !m_stop_finished) return;

    pthread_mutex_lock(&lock);
    int rc = pipe(stop_pipe);
    int stop_now = stop_pending;
    stop_pending = 0;
    pthread_mutex_unlock(&lock);
    if (rc < 0) return;
    nflows = 0;

    (*env)->CallStaticVoidMethod(env, cls, m_start_finished);
    clear_exception(env);

    static uint8_t buf[2 * 65536];
    size_t have = 0;
    struct pollfd fds[2] = {{stop_pipe[0], POLLIN, 0}, {fd, POLLIN, 0}};
    int nfds = 2;
    while (!stop_now) {
        if (poll(fds, nfds, -1) < 0) {
            if (errno == EINTR) continue;
            break;
        }
        if (fds[0].revents) break;
        if (nfds < 2 || !fds[1].revents) continue;
        ssize_t n = read(fd, buf + have, sizeof buf - have);
        if (n <= 0) {
            /* The interface was closed from the other side: wait for stopVPN only. */
            if (n < 0 && (errno == EINTR || errno == EAGAIN)) continue;
            nfds = 1;
            continue;
        }
        have += (size_t) n;
        /* A tun read gives one packet; a stream gives any number, split by the IPv4 length. */
        while (have >= 20) {
            size_t total;
            if ((buf[0] >> 4) == 4) total = ntohs(*(uint16_t *) (buf + 2));
            else if ((buf[0] >> 4) == 6 && have >= 40) total = 40 + ntohs(*(uint16_t *) (buf + 4));
            else { have = 0; break; }
            if (total < 20) { have = 0; break; }
            if (total > have) break;
            if ((buf[0] >> 4) == 4) handle_packet(env, cls, fd, buf, (int) total);
            memmove(buf, buf + total, have - total);
            have -= total;
        }
        if (have == sizeof buf) have = 0;
    }

    pthread_mutex_lock(&lock);
    close(stop_pipe[0]);
    close(stop_pipe[1]);
    stop_pipe[0] = stop_pipe[1] = -1;
    pthread_mutex_unlock(&lock);

    (*env)->CallStaticVoidMethod(env, cls, m_stop_finished);
    clear_exception(env);
}

JNIEXPORT void JNICALL Java_com_rensavo_gybooster_vpn_JniKt_stopVPN(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
    pthread_mutex_lock(&lock);
    if (stop_pipe[1] >= 0) {
        if (write(stop_pipe[1], "s", 1) < 0) perror("vpncore stop");
    } else {
        stop_pending = 1;
    }
    pthread_mutex_unlock(&lock);
}
