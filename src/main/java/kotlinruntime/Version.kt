/*
 * Represents the fixed version 1.7.0, packed into one integer for comparison. Each component must
 * be in 0..255, and code is (major shl 16) + (minor shl 8) + patch, so 1.7.0 gives 65536 + 1792 =
 * 67328. Ordering, equality and hashing all use code.
 */
package kotlinruntime

class Version : Comparable<Version> {

    /**
     * 主版本
     */
    val major: Int = 1

    /**
     * 迭代版本
     */
    val minor: Int = 7

    /**
     * 修复版本
     */
    val patch: Int = 0

    /**
     * 合并后的版本号
     */
    val code: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        code = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * The subtraction cannot overflow, since code is at most 16777215.
     */
    override fun compareTo(other: Version): Int = this.code - other.code

    override fun equals(other: Any?): Boolean = other is Version && this.code == other.code

    override fun hashCode(): Int = code

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        @JvmField
        val CURRENT = Version()
    }
}
