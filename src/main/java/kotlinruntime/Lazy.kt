/*
 * A read-only holder of a value of type T, implemented by SynchronizedLazy and InitializedLazy.
 */
package kotlinruntime

interface Lazy<out T> {

    val value: T

}
