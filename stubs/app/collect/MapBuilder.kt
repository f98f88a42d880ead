// Stand-in for kotlin.collections.builders.MapBuilder (internal to kotlin-stdlib, so it cannot be used from
// outside): a map that can be sealed read-only, kept in insertion order by a LinkedHashMap.
package app.collect

class MapBuilder<K, V>(capacity: Int) : AbstractMutableMap<K, V>() {

    constructor() : this(8)

    private val backing = LinkedHashMap<K, V>(capacity)

    /** Once true, every change throws UnsupportedOperationException. */
    var isReadOnly: Boolean = false

    /** Checks that the map may still change; throws once it is read-only. */
    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun containsKey(key: K): Boolean = backing.containsKey(key)

    override fun containsValue(value: V): Boolean = backing.containsValue(value)

    override fun get(key: K): V? = backing[key]

    override fun put(key: K, value: V): V? {
        checkIsMutable()
        return backing.put(key, value)
    }

    override fun remove(key: K): V? {
        checkIsMutable()
        return backing.remove(key)
    }

    override fun clear() {
        checkIsMutable()
        backing.clear()
    }

    /** Adds the key with no value; gives its position, or a negative number when the key was there already. */
    fun addKey(key: K): Int {
        checkIsMutable()
        if (backing.containsKey(key)) return -(backing.keys.indexOf(key) + 1)
        @Suppress("UNCHECKED_CAST")
        backing.put(key, null as V)
        return backing.size - 1
    }

    /** Removes the key; gives the position it had, or -1 when it was not there. */
    fun removeKey(key: K): Int {
        checkIsMutable()
        val index = backing.keys.indexOf(key)
        if (index >= 0) backing.remove(key)
        return index
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = if (isReadOnly) java.util.Collections.unmodifiableMap(backing).entries else backing.entries

    /** Walks the keys in insertion order; remove() obeys the read-only flag. */
    class KeysIterator<K>(private val map: MapBuilder<K, *>) : MutableIterator<K> {
        private val iterator = map.backing.keys.iterator()

        override fun hasNext(): Boolean = iterator.hasNext()

        override fun next(): K = iterator.next()

        override fun remove() {
            map.checkIsMutable()
            iterator.remove()
        }
    }
}
