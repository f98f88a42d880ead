/*
 * Mutable set that stores its elements as the keys of a MapBuilder. Each single-element operation
 * delegates to the matching key operation on that map. The bulk operations run the map's
 * mutability check first and then fall back to the element-wise defaults. Serialization is refused
 * until the backing map is marked read-only; after that, a SerializedCollection built from this
 * set with tag 1 is written in its place.
 */
package app.collect

import java.io.NotSerializableException
import java.io.Serializable

class SerializedSet<E> : AbstractMutableSet<E>, Serializable {

    val backingMap : MapBuilder<E, *>

    constructor() {
        backingMap = MapBuilder<E, Any?>()
    }

    constructor(capacity: Int) {
        backingMap = MapBuilder<E, Any?>(capacity)
    }

    /**
     * addKey and removeKey signal success with a non-negative result, which is turned into the
     * Boolean the set contract expects.
     */
    override fun add(element: E): Boolean = backingMap.addKey(element) >= 0

    override fun clear() {
        backingMap.clear()
    }

    override fun contains(element: E): Boolean = backingMap.containsKey(element)

    override fun isEmpty(): Boolean = backingMap.isEmpty()

    override fun iterator(): MutableIterator<E> = MapBuilder.KeysIterator(backingMap)

    override fun remove(element: E): Boolean = backingMap.removeKey(element) >= 0

    override val size: Int
        get() = backingMap.size

    /**
     * Bulk operations call checkIsMutable on the backing map before delegating to the element-wise
     * defaults.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.retainAll(elements)
    }

    private fun writeReplace(): Any {
        if (!backingMap.isReadOnly) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SerializedCollection(this, 1)
    }
}
