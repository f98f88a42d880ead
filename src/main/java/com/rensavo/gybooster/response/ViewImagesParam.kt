/*
 * Carries an index and a list of image strings, read by Gson from the @Expose fields and passed
 * between components as a Parcelable.
 */
package com.rensavo.gybooster.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ViewImagesParam(
    @Expose @SerializedName("index") val index: Int,
    @Expose @SerializedName("images") val images: List<String>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeStringList(images)
    }

    companion object CREATOR : Parcelable.Creator<ViewImagesParam> {
        /**
         * Reads the index and then the list, in the order writeToParcel writes them; the !! throws
         * if no list was written.
         */
        override fun createFromParcel(parcel: Parcel) = ViewImagesParam(
            parcel.readInt(),
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ViewImagesParam>(size)
    }
}
