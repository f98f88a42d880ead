/*
 * Robolectric tests of AesKeys. They cover request bodies encrypted with a key string, tunnel
 * frames opened by host name through decodeV1, and hand-built GCM frames read by decodeV2. Each
 * case also checks that a different key fails.
 */
package app.bridge

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.AEADBadTagException

@RunWith(RobolectricTestRunner::class)
class AesKeysTest {
    private val body = "{\"status\":\"ok\",\"data\":{\"n\":1}}".toByteArray()

    @Test
    fun requestBodyRoundTripsWithTheSameKey() {
        val sent = AesKeys.encrypt(body, "android-id-1")
        // The sent text must not contain the plaintext field name.
        assertFalse(String(sent).contains("status"))
        assertArrayEquals(body, AesKeys.decrypt(String(sent), "android-id-1"))
    }

    @Test(expected = AEADBadTagException::class)
    fun replyDoesNotOpenWithAnotherKey() {
        val sent = AesKeys.encrypt(body, "android-id-1")
        // A different key string must fail GCM tag verification and throw, rather than return
        // garbage.
        AesKeys.decrypt(String(sent), "android-id-2")
    }

    @Test
    fun tunnelFramesOpenWithTheHostNameOnly() {
        val v1 = AesKeys.encryptWithPassword(body, "node.example")
        assertEquals(String(body), AesKeys.decodeV1(v1, "node.example"))
        // A wrong host name makes decodeV1 return null instead of throwing.
        assertNull(AesKeys.decodeV1(v1, "other.example"))
    }

    @Test
    fun gcmFrameDecodesAsVersion2() {
        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        val nonce = ByteArray(16) { it.toByte() }
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, AesKeys.secretKey("pwd"), javax.crypto.spec.GCMParameterSpec(128, nonce))
        // The frame is a leading byte of 16, which matches the nonce size, then the 16-byte nonce,
        // then the ciphertext with its 128-bit tag.
        val frame = byteArrayOf(16) + nonce + cipher.doFinal(body)
        assertEquals(String(body), AesKeys.decodeV2(frame, "pwd"))
        assertNull(AesKeys.decodeV2(frame, "wrong"))
    }
}
