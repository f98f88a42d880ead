/*
 * Serialized form of a read-only map. writeExternal writes a zero flag byte, the entry count, and
 * then each key followed by its value as objects. readExternal checks both header values, rebuilds
 * the entries into a MapBuilder marked read-only, and readResolve returns that map instead of this
 * wrapper.
 */
package app.collect

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

class SerializedMap(var map: Map<*, *>) : Externalizable {

    /**
     * Externalizable deserialization needs this no-argument constructor; readExternal then
     * replaces the empty map.
     */
    constructor() : this(emptyMap<Any?, Any?>())

    override fun writeExternal(output: ObjectOutput) {
        val flags = 0
        output.writeByte(flags)
        output.writeInt(map.size)

        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    override fun readExternal(input: ObjectInput) {
        // Only flag value 0 is accepted, which is the value writeExternal writes. A negative size
        // is rejected before any MapBuilder is created.
        val flags = input.readByte().toInt()
        if (flags != 0) throw InvalidObjectException("Unsupported flags value: $flags")
        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")

        val localMap = MapBuilder<Any?, Any?>(size)
        repeat(size) {
            localMap.put(input.readObject(), input.readObject())
        }
        localMap.checkIsMutable()
        localMap.isReadOnly = true
        map = localMap
    }

    private fun readResolve(): Any = map
}
