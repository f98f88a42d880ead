/*
 * A singleton Size that carries no dimensions. It parcels as the single int 1, and its creator
 * returns the same object for any nonzero int.
 */
package app.size

import android.os.Parcel
import android.os.Parcelable

object OriginalSize : Size() {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "coil.size.OriginalSize"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * JvmField makes CREATOR a static field, which is the name Android looks up when unparceling a
     * Parcelable.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<OriginalSize> = OriginalSizeCreator()

    class OriginalSizeCreator : Parcelable.Creator<OriginalSize> {
        override fun createFromParcel(input: Parcel): OriginalSize? {
            // The value 1 written by writeToParcel maps back to the singleton; a 0 yields null.
            return if (input.readInt() != 0) OriginalSize else null
        }

        override fun newArray(size: Int): Array<OriginalSize?> {
            return arrayOfNulls(size)
        }
    }
}
