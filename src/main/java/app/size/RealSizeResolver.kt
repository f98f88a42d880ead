/*
 * A SizeResolver that returns the OriginalSize singleton on every call. Because the stored size is
 * always that same object, all instances are equal and share one hash.
 */
package app.size

internal class RealSizeResolver : SizeResolver {

    private val size: Size = OriginalSize

    override suspend fun size(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is RealSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "RealSizeResolver(size=$size)"
    }
}
