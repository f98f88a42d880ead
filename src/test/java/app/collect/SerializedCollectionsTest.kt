/*
 * Round-trips SerializedMap and SerializedSet through Java object serialization into a byte array
 * and back. A serialized map is expected to come back as a plain Map equal to the one it wrapped
 * and read-only. A set is expected to refuse serialization until its backing map is flagged
 * read-only, then return as a read-only SerializedSet with the same elements.
 */
package app.collect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.NotSerializableException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class SerializedCollectionsTest {

    /**
     * use closes the output stream before toByteArray, so all buffered object data is in the bytes
     * that are read back.
     */
    private fun roundTrip(value: Any): Any? {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
    }

    @Test
    fun serializedMapComesBackAsTheReadOnlyMapItWrapped() {
        // The null key and the nested list show that both survive the round trip.
        val original = linkedMapOf<Any?, Any?>("a" to 1, "b" to listOf(2, 3), null to "none")
        val copy = roundTrip(SerializedMap(original))

        assertTrue(copy is Map<*, *>)
        assertEquals(original, copy)
        try {
            @Suppress("UNCHECKED_CAST")
            (copy as MutableMap<Any?, Any?>)["c"] = 4
            fail("a deserialized map is read-only")
        } catch (expected: UnsupportedOperationException) {
        }
    }

    @Test
    fun serializedSetSurvivesSerialisationOnceReadOnly() {
        val set = SerializedSet<String>()
        assertTrue(set.add("x"))
        assertTrue(set.add("y"))
        assertFalse(set.add("x"))
        assertTrue(set.remove("y"))
        assertTrue(set.add("z"))

        try {
            roundTrip(set)
            fail("a set still being built cannot be serialized")
        } catch (expected: NotSerializableException) {
        }

        // In this test, flagging the backing map read-only is what turns the
        // NotSerializableException into a successful round trip.
        set.backingMap.isReadOnly = true
        val copy = roundTrip(set)
        assertTrue(copy is SerializedSet<*>)
        assertEquals(setOf("x", "z"), copy)
        try {
            @Suppress("UNCHECKED_CAST")
            (copy as MutableSet<String>).addAll(listOf("w"))
            fail("a deserialized set is read-only")
        } catch (expected: UnsupportedOperationException) {
        }
    }
}
