/*
 * Provides the Failure wrapper, which marks a stored value as a thrown exception. exceptionOrNull
 * returns the wrapped Throwable for a Failure and null for any other value. Two Failures are equal
 * when their exceptions are equal.
 */
package kotlinruntime

import java.io.Serializable

class Result<out T> : Serializable {

    class Failure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        public fun exceptionOrNull(value: Any?): Throwable? =
            if (value is Failure) value.exception else null
    }
}
