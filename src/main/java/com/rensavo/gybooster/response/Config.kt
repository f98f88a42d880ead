/*
 * Holds the app's remote configuration, read from JSON through Gson using the serialized names,
 * and checks it before use. Each nested type implements Verifiable, and Config.isVerified drives
 * the check: an alert that is present, the speedometer and the rating must pass, while entries in
 * the two mode lists that fail are dropped rather than failing the whole config. The check changes
 * the object it runs on, since it clamps numbers and replaces lists with filtered copies.
 * ChannelUri, ActivityAlert and AccMode are also Parcelable, and each CREATOR reads fields in
 * exactly the order writeToParcel writes them.
 */
package com.rensavo.gybooster.response

import android.os.Parcel
import android.os.Parcelable

import com.rensavo.gybooster.network.GsonHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import logging.loge

/**
 * The two mode lists are var so that isVerified can put their filtered copies back in place.
 */
data class Config(
    @Expose
    @SerializedName("speedometer")
    var speedometer: Speedometer,
    @Expose
    @SerializedName("rating")
    var rating: Rating,
    @Expose
    @SerializedName("activity_alert")
    val activityAlert: ActivityAlert?,
    @Expose
    @SerializedName("acc_mode")
    var avAccModes: List<AccMode>?,
    @Expose
    @SerializedName("game_acc_mode")
    var gameAccModes: List<AccMode>?
) : Verifiable {

    /**
     * Numeric settings for the speedometer; isVerified may rewrite them in place.
     */
    data class Speedometer(
        @Expose
        @SerializedName("ping")
        var ping: Int,
        @Expose
        @SerializedName("loss")
        var loss: Int,
        @Expose
        @SerializedName("load")
        var load: Int,
        @Expose
        @SerializedName("isp")
        var isp: Int,
        @Expose
        @SerializedName("load_threshold")
        var loadThreshold: Float,
    ) : Verifiable {
        // Negative values are clamped to zero; only a threshold below 1 is valid.
        override fun isVerified(): Boolean {
            // Clamping assigns to the vars, so the object is changed even when the method then
            // returns false; for example a loadThreshold of -0.5 becomes 0 and passes, while 1.0
            // stays 1.0 and fails.
            if (ping < 0) ping = 0
            if (loss < 0) loss = 0
            if (load < 0) load = 0
            if (isp < 0) isp = 0
            if (loadThreshold < 0) loadThreshold = 0F
            return loadThreshold < 1F
        }

        override fun toString(): String {
            return GsonHelper.toJson(this)
        }
    }

    /**
     * Settings for the rating prompt, with an optional list of channel entries.
     */
    data class Rating(
        @Expose
        @SerializedName("enable")
        var enable: Boolean,
        @Expose
        @SerializedName("title")
        var title: String,
        @Expose
        @SerializedName("message")
        var message: String,
        @Expose
        @SerializedName("channel_uri")
        var channelUri: List<ChannelUri>?,
    ) : Verifiable {
        override fun isVerified(): Boolean {
            // Title and message decide the result; a null or filtered channel list never makes the
            // rating fail.
            if (!verify(title, message)) return false
            if (channelUri == null) return true
            // The filtered collection replaces the list, and the listener only logs each entry
            // reported as failed, so the rating still passes even if every entry is removed.
            channelUri = removeVerifyFailed(channelUri!! as Collection<ChannelUri>, object : OnVerifyListener<ChannelUri> {
                override fun onVerifyFailed(t: ChannelUri) {
                    loge("a ChannelUri verify failed:$t")
                }
            })
            return true
        }

        override fun toString(): String {
            return GsonHelper.toJson(this)
        }
    }

    /**
     * A channel name with optional intent strings, filtered the same way as Rating's channel list.
     */
    data class ChannelUri(
        @Expose
        @SerializedName("channel")
        val channel: String,
        @Expose
        @SerializedName("intents")
        var intents: List<String>?,
    ) : Verifiable, Parcelable {
        override fun isVerified(): Boolean {
            if (!verify(channel)) return false
            if (intents == null) return true
            // Intent strings that fail are removed from the stored list; the channel itself still
            // counts as verified.
            intents = removeStringVerifyFailed(intents!!, object : OnVerifyListener<String> {
                override fun onVerifyFailed(t: String) {
                    loge("a intent string verify failed:$t")
                }
            })
            return true
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(channel)
            // A null list is written as a null marker, and createStringArrayList reads it back as
            // null, so a null intents value survives the round trip.
            parcel.writeStringList(intents)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return GsonHelper.toJson(this)
        }

        companion object CREATOR : Parcelable.Creator<ChannelUri> {
            override fun createFromParcel(parcel: Parcel): ChannelUri {
                // The non-null assertion throws if the parcel holds a null string at this
                // position, so the read order must stay in step with writeToParcel.
                return ChannelUri(
                    parcel.readString()!!,
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ChannelUri?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An alert with a time window and a display limit; every field is required.
     */
    data class ActivityAlert(
        @Expose
        @SerializedName("id")
        val id: String,
        @Expose
        @SerializedName("begin_time")
        val beginTime: Long,
        @Expose
        @SerializedName("end_time")
        val endTime: Long,
        @Expose
        @SerializedName("title")
        val title: String,
        @Expose
        @SerializedName("message")
        val message: String,
        @Expose
        @SerializedName("image_url")
        val imageUrl: String,
        @Expose
        @SerializedName("direct_url")
        val directUrl: String,
        @Expose
        @SerializedName("display_maximum_limit")
        val displayMaximumLimit: Int,
    ) : Verifiable, Parcelable {
        override fun isVerified(): Boolean {
            if (!verify(id, title, message, imageUrl, directUrl)) return false
            // The window must be strictly ordered and the limit positive: begin 100 and end 100
            // fails, and a limit of 0 fails.
            return beginTime < endTime && displayMaximumLimit > 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeLong(beginTime)
            parcel.writeLong(endTime)
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(imageUrl)
            parcel.writeString(directUrl)
            parcel.writeInt(displayMaximumLimit)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return GsonHelper.toJson(this)
        }

        companion object CREATOR : Parcelable.Creator<ActivityAlert> {
            override fun createFromParcel(parcel: Parcel): ActivityAlert {
                // Arguments follow the writeToParcel order: id, two longs, four strings, then the
                // int.
                return ActivityAlert(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ActivityAlert?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An acceleration mode entry; only the f_description field may be null.
     */
    data class AccMode(
        @Expose
        @SerializedName("mode")
        val mode: String,
        @Expose
        @SerializedName("title")
        val title: String,
        @Expose
        @SerializedName("description")
        val description: String,
        @Expose
        @SerializedName("f_description")
        val focusedDesc: String?,
    ) : Verifiable, Parcelable {
        override fun isVerified(): Boolean {
            // focusedDesc is not checked, so a mode with no focused description can still pass.
            return verify(mode, title, description)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mode)
            parcel.writeString(title)
            parcel.writeString(description)
            // focusedDesc may be null, which is why its read has no non-null assertion.
            parcel.writeString(focusedDesc)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return GsonHelper.toJson(this)
        }

        companion object CREATOR : Parcelable.Creator<AccMode> {
            override fun createFromParcel(parcel: Parcel): AccMode {
                return AccMode(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AccMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun isVerified(): Boolean {
        // A missing alert is allowed, but an alert that is present and fails rejects the whole
        // config.
        if (activityAlert != null && !verify(activityAlert)) return false
        // Speedometer and rating are required, and they are checked after the alert, so the
        // speedometer is clamped only when the alert passes or is absent.
        if (!verify(speedometer, rating)) return false
        if (avAccModes != null) {
            // A failing mode is logged and dropped, never rejecting the config; an empty result is
            // still accepted.
            avAccModes = removeVerifyFailed(avAccModes!! as Collection<AccMode>, object : OnVerifyListener<AccMode> {
                override fun onVerifyFailed(t: AccMode) {
                    loge("verify $t failed")
                }
            })
        }
        if (gameAccModes != null) {
            gameAccModes = removeVerifyFailed(gameAccModes!! as Collection<AccMode>, object : OnVerifyListener<AccMode> {
                override fun onVerifyFailed(t: AccMode) {
                    loge("verify $t failed")
                }
            })
        }
        // From here on the only change is filtering, so the mode lists can be empty even though
        // the config is accepted.
        return true
    }

    /**
     * The data-class string form is replaced by JSON through GsonHelper, as in every nested type.
     */
    override fun toString(): String {
        return GsonHelper.toJson(this)
    }
}
