/*
 * A serializable, immutable data class holding two values, printed as "(first, second)", for
 * example "(1, a)".
 */
package kotlinruntime

import java.io.Serializable

data class Pair<out A, out B>(
    val first: A,
    val second: B
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
