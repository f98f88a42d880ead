/*
 * Client side of a tunnel session: it builds encrypted login, logout and heartbeat requests and
 * starts the session worker. Each request is a request object serialized to JSON by GsonHelper and
 * passed through encrypt. encrypt adds a format flag byte, a command code from Commands and the
 * payload length in front. retryLogin queues a ConnectTask on TaskRunner, while connect starts a
 * SessionThread running a LoginTask. Both tasks receive this client, so socket, sessionId and
 * worker are shared with them.
 */
package app.vpn.network

import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.HeartHeatRequest
import com.rensavo.gybooster.response.LoginRequest
import com.rensavo.gybooster.response.LogoutRequest
import java.io.InputStream
import java.net.InetAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import app.bridge.AesKeys
import app.bridge.TaskRunner

class TunnelClient {
    @JvmField var socket: Socket? = null
    /**
     * Included in each login request; nothing in this class assigns it, so it stays null until
     * another class sets it.
     */
    @JvmField var sessionId: Long? = null
    var worker: SessionThread? = null

    /**
     * create login request.
     */
    fun login(account: String, gaccCode: String, gid: String, key: String): ByteArray {
        // Passes the current sessionId, which may be null.
        val loginRequest = LoginRequest(account, gaccCode, sessionId, gid)
        val json = GsonHelper.toJson(loginRequest)
        return encrypt(json, key, Commands.CMD_LOGIN)
    }

    /**
     * Follows the same JSON-then-encrypt path as login, tagged with CMD_LOGOUT.
     */
    fun logout(account: String, key: String): ByteArray {
        val logoutRequest = LogoutRequest(account)
        val json = GsonHelper.toJson(logoutRequest)
        return encrypt(json, key, Commands.CMD_LOGOUT)
    }

    /**
     * create heartbeat request.
     */
    fun heartbeat(key: String): ByteArray {
        val heartRequest = HeartHeatRequest()
        val json = GsonHelper.toJson(heartRequest)
        return encrypt(json, key, Commands.CMD_HEARTBEAT)
    }

    /**
     * connect to tunnel.
     *
     * This fun is non-blocking: the connection is handed to [TaskRunner].
     */
    fun retryLogin(
        gid: String,
        ip: InetAddress,
        port: Int,
        heartbeatInterval: Long,
        listener: ConnectionListener
    ) {
        // ConnectTask receives this client and the same arguments that connect takes.
        TaskRunner.execute(ConnectTask(this, gid, ip, port, heartbeatInterval, listener))
    }

    fun connect(
        gid: String,
        ip: InetAddress,
        port: Int,
        heartbeatInterval: Long,
        listener: ConnectionListener
    ) {
        // A worker whose stopped flag is true blocks any new session. With no worker, or one not
        // stopped, a new SessionThread replaces the reference and starts; the previous thread is
        // not touched here.
        if (worker?.stopped == true) return
        worker = SessionThread(LoginTask(gid, ip, port, listener, this, heartbeatInterval))
        worker?.start()
    }

    /**
     * Read data from InputStream to buffer array.
     */
    fun readCompleteData(raw: InputStream, array: ByteArray) {
        // A single read may return fewer bytes than asked, so the loop repeats until the array is
        // full. For a 9-byte array, reads of 4 and then 5 bytes finish it. End of stream first
        // throws EOFException, and an empty array returns at once.
        var totalBytesRead = 0
        while (totalBytesRead < array.size) {
            val bytesRead = raw.read(array, totalBytesRead, array.size - totalBytesRead)
            if (bytesRead < 0) throw java.io.EOFException()
            totalBytesRead += bytesRead
        }
    }

    /**
     * Encrypt plain text.
     *
     * The structure of final encrypted request is
     *
     *     |<----- unencrypted part --->|<- encryption->|
     *
     *     +----------+----------+-----+-----------------+
     *     | isAESGCM | CMD_XXXX | LEN |    ENCRYPTED    |
     *     +----------+----------+-----+-----------------+
     *     |    1     |    4     |  4  |     Variable    |
     *     +----------+----------+-----+-----------------+
     *
     * where LEN is length of ENCRYPTED. With AES/GCM (isAESGCM = 2), ENCRYPTED is
     *
     *     +-----------+--------+---------------+
     *     | IV LENGTH |   IV   |  CIPHERTEXT   |
     *     +-----------+--------+---------------+
     *     |     1     |   16   |   Variable    |
     *     +-----------+--------+---------------+
     *
     * If AES/GCM fails, the json is encrypted with the password instead and isAESGCM is 1.
     */
    fun encrypt(json: String, key: String, command: ByteArray): ByteArray {
        val plainTextBytes = json.toByteArray(Charsets.UTF_8)
        val encryptedGCM = try {
            // 128 / 8 gives a 16-byte IV. The 128-bit GCM tag makes doFinal return the plaintext
            // length plus 16 bytes.
            val ivLength = 128 / Byte.SIZE_BITS
            val iv = ByteArray(ivLength)
            val randomSecureRandom = SecureRandom()
            randomSecureRandom.nextBytes(iv)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val spec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.ENCRYPT_MODE, AesKeys.secretKey(key), spec)
            val encrypted = cipher.doFinal(plainTextBytes)
            // Example: 100 bytes of JSON give 116 encrypted bytes and a 1 + 16 + 116 = 133-byte
            // block. The whole request is then 1 + 4 + 4 + 133 = 142 bytes.
            val buf = ByteBuffer.allocate(1 + ivLength + encrypted.size)
            buf.put(ivLength.toByte())
            buf.put(iv)
            buf.put(encrypted)
            buf.array()
        } catch (e: Exception) {
            // Any failure in key setup or encryption, including one from AesKeys.secretKey,
            // switches to the password path instead of failing the request.
            e.printStackTrace()
            null
        }
        // Flag 2 marks the GCM layout; it is replaced by 1 only when the fallback is used.
        var flg: ByteArray = byteArrayOf(2)
        val encryptedData = if (encryptedGCM == null) {
            flg = byteArrayOf(1)
            AesKeys.encryptWithPassword(plainTextBytes,key)
        } else {
            encryptedGCM
        }
        // LEN is a big-endian int, ByteBuffer's default order, and counts only the encrypted
        // block.
        val lenBytes = ByteBuffer.allocate(4).putInt(encryptedData.size).array()
        val requestBytes = flg + command + lenBytes + encryptedData
        return requestBytes
    }

    interface ConnectionListener {
        fun onLogin(sessionId: Long)
        fun onError(error: ErrorCode)
        fun shouldRetry(e: Exception, sessionId: Long?): Boolean
    }

    enum class ErrorCode(val code: Int) {
        UNKNOWN_ERROR(-1),
        OVERLOAD(4),
        ILLEGAL_PARAM(400),
        SESSION_ID_ERROR(40000),
        LOGIN_EXPIRED(40001),
        PROXY_REBOOT(5)
    }
}
