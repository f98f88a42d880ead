/*
 * A Size with a positive pixel width and height. It is compared and hashed by value and parceled
 * as two ints, width first, then height.
 */
package app.size

import android.os.Parcel
import android.os.Parcelable

class PixelSize(val width: Int, val height: Int) : Size() {

    init {
        // Throws IllegalArgumentException for zero or negative values, including values read back
        // from a Parcel.
        require(width > 0 && height > 0) { "width and height must be > 0." }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PixelSize) return false
        if (width != other.width) return false
        return height == other.height
    }

    override fun hashCode(): Int {
        var result = width
        // For example, width 2 and height 3 give 31*2+3 = 65.
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "PixelSize(width=$width, height=$height)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Parcelable unpacking needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PixelSize> = PixelSizeCreator()
    }

    class PixelSizeCreator : Parcelable.Creator<PixelSize> {
        override fun createFromParcel(input: Parcel): PixelSize {
            // Kotlin evaluates arguments left to right, so the first int read becomes the width,
            // matching the order in writeToParcel.
            return PixelSize(input.readInt(), input.readInt())
        }

        override fun newArray(size: Int): Array<PixelSize?> {
            return arrayOfNulls(size)
        }
    }
}
