package app.bridge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Base64
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES helpers. A password (the Android ID for API bodies, the node host name for the tunnel)
 * becomes a 128-bit key: the first 16 bytes of its SHA-256.
 *
 * Framing, as Jni.kt's aes128gcmEncrypt uses beside it: [1-byte nonce length][nonce][cipher text].
 * - GCM (version 2): a 16-byte nonce, AES/GCM/NoPadding with a 128-bit tag.
 * - CBC (version 1, encryptWithPassword): a 16-byte IV, AES/CBC/PKCS5Padding.
 * API bodies travel as Base64 text (no line breaks) of a GCM frame.
 */
object AesKeys {
    private const val NONCE_SIZE = 16
    private const val TAG_BITS = 128

    @JvmStatic
    fun secretKey(password: String): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8))
        return SecretKeySpec(digest.copyOf(16), "AES")
    }

    /** Encrypts a request body: Base64 text of a GCM frame, as bytes. */
    @JvmStatic
    fun encrypt(data: ByteArray, key: String): ByteArray {
        return Base64.encodeToString(encryptGcm(data, key), Base64.NO_WRAP).toByteArray(Charsets.US_ASCII)
    }

    /** Decrypts a reply sent as Base64 text of a GCM frame; a wrong key or altered text throws. */
    @JvmStatic
    fun decrypt(text: String, key: String): ByteArray {
        return decryptGcm(Base64.decode(text.trim(), Base64.NO_WRAP), key)
    }

    /** The tunnel's version-1 frame, used when GCM is not available. */
    @JvmStatic
    fun encryptWithPassword(data: ByteArray, password: String): ByteArray {
        val iv = ByteArray(NONCE_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(password), IvParameterSpec(iv))
        return frame(iv, cipher.doFinal(data))
    }

    /** Opens a version-1 (CBC) frame as UTF-8 text; null when it does not open with this password. */
    @JvmStatic
    fun decodeV1(data: ByteArray, password: String): String? {
        return try {
            val buffer = ByteBuffer.wrap(data)
            val iv = ByteArray(buffer.get().toInt() and 0xff).also { buffer.get(it) }
            val body = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey(password), IvParameterSpec(iv))
            String(cipher.doFinal(body), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Opens a version-2 (GCM) frame as UTF-8 text; null when it does not open with this password. */
    @JvmStatic
    fun decodeV2(data: ByteArray, password: String): String? {
        return try {
            String(decryptGcm(data, password), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Starts the activity; false when nothing can handle the intent. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    private fun encryptGcm(data: ByteArray, password: String): ByteArray {
        val nonce = ByteArray(NONCE_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(password), GCMParameterSpec(TAG_BITS, nonce))
        return frame(nonce, cipher.doFinal(data))
    }

    private fun decryptGcm(data: ByteArray, password: String): ByteArray {
        val buffer = ByteBuffer.wrap(data)
        val nonce = ByteArray(buffer.get().toInt() and 0xff).also { buffer.get(it) }
        val body = ByteArray(buffer.remaining()).also { buffer.get(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey(password), GCMParameterSpec(TAG_BITS, nonce))
        return cipher.doFinal(body)
    }

    private fun frame(nonce: ByteArray, body: ByteArray): ByteArray {
        return ByteBuffer.allocate(1 + nonce.size + body.size)
            .put(nonce.size.toByte()).put(nonce).put(body).array()
    }
}
