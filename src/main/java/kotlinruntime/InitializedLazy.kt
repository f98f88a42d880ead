/*
 * A Lazy whose value is already known, written in place of a SynchronizedLazy when that lazy is
 * serialized.
 */
package kotlinruntime

import java.io.Serializable

class InitializedLazy<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun toString(): String = value.toString()
}
