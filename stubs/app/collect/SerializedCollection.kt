// Stand-in for kotlin.collections.builders.SerializedCollection (internal to kotlin-stdlib): the serialized
// form of a read-only built list (tag 0) or set (tag 1). Wire format as SerializedMap: one flags byte holding
// the tag, an int element count, then the elements.
package app.collect

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

class SerializedCollection(private var collection: Collection<*>, private val tag: Int) : Externalizable {

    constructor() : this(emptyList<Any?>(), 0)

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(tag)
        output.writeInt(collection.size)
        for (element in collection) {
            output.writeObject(element)
        }
    }

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")
        collection = when (flags) {
            0 -> java.util.Collections.unmodifiableList(ArrayList<Any?>(size).apply { repeat(size) { add(input.readObject()) } })
            1 -> SerializedSet<Any?>(size).apply {
                repeat(size) { add(input.readObject()) }
                backingMap.isReadOnly = true
            }
            else -> throw InvalidObjectException("Unsupported collection type tag: $flags.")
        }
    }

    private fun readResolve(): Any = collection
}
