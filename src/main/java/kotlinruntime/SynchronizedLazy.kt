/*
 * Computes a value once on first read and caches it, using double-checked locking on the instance
 * itself. The volatile field starts as the UninitializedValue sentinel. A reader that finds a real
 * value returns it without locking; otherwise it locks, re-checks, runs the initializer and stores
 * the result.
 */
package kotlinruntime

import marker.UninitializedValue
import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UninitializedValue.INSTANCE

    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue.INSTANCE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                // The re-check inside the lock stops a second thread from running the initializer
                // after the first has already stored the value.
                val _v2 = _value
                if (_v2 !== UninitializedValue.INSTANCE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, the value stays at the sentinel and the
                    // initializer is kept, so the next read tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer after success lets anything it captured be
                    // collected. The sentinel check means it is never called again.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String = if (_value !== UninitializedValue.INSTANCE) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializing forces initialization and writes an InitializedLazy instead of this object.
     */
    private fun writeReplace(): Any = InitializedLazy(value)
}
