/*
 * Checks three runtime helpers through their observable behaviour. Version packs its parts into
 * one code and compares by it. SynchronizedLazy runs its initializer once and is written by Java
 * serialization as an InitializedLazy. Result.exceptionOrNull returns the throwable only for a
 * Failure.
 */
package kotlinruntime

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class KotlinRuntimeTest {

    /**
     * Serializes value into memory with ObjectOutputStream and reads it straight back, so the test
     * sees what deserialization produces.
     */
    private fun roundTrip(value: Any): Any? {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
    }

    @Test
    fun versionPacksOneBytePerPartAndOrdersByCode() {
        // One byte per part: 1*65536 + 7*256 + 0 = 67328 for 1.7.0.
        assertEquals(67328, Version.CURRENT.code)
        assertEquals("1.7.0", Version.CURRENT.toString())
        assertEquals(0, Version().compareTo(Version.CURRENT))
        assertEquals(Version.CURRENT, Version())
        assertEquals(listOf(Version.CURRENT, Version.CURRENT), listOf(Version(), Version.CURRENT).sorted())
    }

    @Test
    fun synchronizedLazyRunsItsInitializerOnceAndSerializesAsItsValue() {
        var calls = 0
        val lazy = SynchronizedLazy { calls++; "ready" }
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        assertEquals("ready", lazy.value)
        assertEquals("ready", lazy.value)
        // The counter stays at 1 across both reads because the second read returns the stored
        // value.
        assertEquals(1, calls)

        val copy = roundTrip(lazy)
        assertTrue(copy is InitializedLazy<*>)
        assertEquals("ready", (copy as InitializedLazy<*>).value)
    }

    @Test
    fun resultGivesTheExceptionOnlyForAFailure() {
        val error = IllegalStateException("boom")
        // assertSame checks that the very same exception object comes back, not an equal one.
        assertSame(error, Result.exceptionOrNull(Result.Failure(error)))
        assertNull(Result.exceptionOrNull("value"))
        assertNull(Result.exceptionOrNull(null))
    }
}
