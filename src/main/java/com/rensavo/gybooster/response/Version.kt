/*
 * Describes the latest app version parsed from JSON and carries it between Android components as a
 * Parcelable. isVerified changes the object as well as checking it: it drops and logs every
 * ChannelUri that fails verification before checking the version numbers and download URL.
 * isForceUpgrade and upgradeNeeded compare the stored codes with AppConfig.VERSION_CODE.
 * writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.rensavo.gybooster.response

import android.os.Parcel
import android.os.Parcelable
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.Config.ChannelUri
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.config.AppConfig
import log.Logger

data class Version(
    @SerializedName(value = "latest_version")
    @Expose
    val latestVersion: Int,
    @SerializedName(value = "latest_version_name")
    @Expose
    val latestVersionName: String,
    @SerializedName(value = "min_support_version")
    @Expose
    val minSupportVersion: Int,
    @SerializedName(value = "release_notes")
    @Expose
    val releaseNotes: String,
    @SerializedName(value = "download_url")
    @Expose
    val downloadUrl: String,
    @SerializedName(value = "upgrade_in_app")
    @Expose
    var upgradeInApp: Boolean,
    @SerializedName(value = "channel_uri")
    @Expose
    var channelUri: List<ChannelUri>?
) : Verifiable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This replaces channelUri with the pruned list, so a second call finds nothing more to drop.
     */
    override fun isVerified(): Boolean {
        if (channelUri != null) {
            // The cast selects the overload that returns the filtered list.
            channelUri = removeVerifyFailed(channelUri!! as Collection<ChannelUri>, object : OnVerifyListener<ChannelUri> {
                override fun onVerifyFailed(t: ChannelUri) {
                    Logger.log("ChannelUri verify failed:$t")
                }
            })
        }

        // For example, latest 120, min 100 and a non-empty URL pass, while latest 90 with min 100
        // fails.
        return latestVersion > 0 && minSupportVersion > 0 && latestVersion >= minSupportVersion
                && downloadUrl.isNotEmpty()
    }

    /**
     * For example, min 100 with VERSION_CODE 95 forces the upgrade; with min 90 and latest 120 an
     * upgrade is only offered.
     */
    fun isForceUpgrade(): Boolean {
        return minSupportVersion > AppConfig.VERSION_CODE
    }

    fun upgradeNeeded(): Boolean {
        return latestVersion > AppConfig.VERSION_CODE
    }

    override fun toString(): String {
        return GsonHelper.toJson(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(latestVersion)
        out.writeString(latestVersionName)
        out.writeInt(minSupportVersion)
        out.writeString(releaseNotes)
        out.writeString(downloadUrl)
        out.writeInt(if (upgradeInApp) 1 else 0)
        // The list is written as a flag (0 for null, 1 otherwise), then its size, then each item.
        // An empty list writes 1 and 0 and comes back as an empty list, not null.
        channelUri.let { list ->
            if (null == list) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                val size = list.size
                out.writeInt(size)
                list.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<Version> {
        override fun createFromParcel(parcel: Parcel): Version {
            // Reads follow writeToParcel's order exactly, and each !! throws NullPointerException
            // if a string reads back as null.
            return Version(
                parcel.readInt(), parcel.readString()!!, parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<ChannelUri>().also { list ->
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            list.add(ChannelUri.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Version> = Creator()
    }
}
