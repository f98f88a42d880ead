/*
 * Checks that Keys.LookupKey compares by its two numbers and its name rather than by instance,
 * gives equal keys equal hash codes so it works as a HashMap key, and prints as the name followed
 * by the range in brackets. It also checks that KeyHolder's `keys` is of class Keys.
 */
package cache.key

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class KeysTest {

    @Test
    fun lookupKeysMatchOnNameAndRangeWhateverTheInstance() {
        val key = Keys.LookupKey(2, 9, "title")
        assertEquals(Keys.LookupKey(2, 9, "title"), key)
        // Equal keys must give equal hash codes; the HashMap lookup below depends on this.
        assertEquals(Keys.LookupKey(2, 9, "title").hashCode(), key.hashCode())
        // A change in the second number alone makes the keys unequal, and so does a change in the
        // name alone.
        assertNotEquals(Keys.LookupKey(2, 8, "title"), key)
        assertNotEquals(Keys.LookupKey(2, 9, "body"), key)

        val map = hashMapOf(key to "hit")
        assertEquals("hit", map[Keys.LookupKey(2, 9, "title")])
        assertEquals(KeyHolder().keys.javaClass, Keys::class.java)
        // Only the start and end of the text are checked; whatever sits between "title(" and ")"
        // is not.
        assertEquals(true, key.toString().startsWith("title(") && key.toString().endsWith(") [2,9]"))
    }
}
