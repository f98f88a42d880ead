/*
 * Top-level properties that hand out device identifiers, each computed once and then read back
 * from ConfigHolder preferences. imei and androidId return an empty string until ConfigHolder
 * reports consent, while UUID has no consent check.
 */
package com.rensavo.gybooster.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import androidx.annotation.Keep
import androidx.core.content.edit

import app.bridge.AppContext
import app.bridge.ConfigHolder

val imei: String
    get() {
        if (!ConfigHolder.hasConsent()) {
            return ""
        }

        var imei = ConfigHolder.prefs().getString("imei", null)
        if (imei == null) {
            var value = ""
            // deviceId is read only below API 23, and any exception is swallowed. In every other
            // case an empty string is stored, so later reads return it without trying again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    val manager = AppContext.get()
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val deviceId = manager.deviceId
                    if (deviceId != null) {
                        value = deviceId
                    }
                } catch (e: Exception) {
                }
            }
            ConfigHolder.prefs().edit(commit = true) { putString("imei", value) }
            imei = value
        }
        return imei
    }

/**
 * The synchronized getter lets only one caller compute and store the id at a time. A null from
 * getDeviceId falls back to the persisted UUID value.
 */
@get:Synchronized
val androidId: String
    get() {
        if (!ConfigHolder.hasConsent()) {
            return ""
        }

        var androidId = ConfigHolder.prefs().getString("android_id", null)
        if (androidId == null) {
            androidId = getDeviceId()
            if (androidId == null) {
                androidId = UUID
            }
            ConfigHolder.prefs().edit(commit = true) { putString("android_id", androidId) }
        }
        return androidId
    }

val UUID: String
    @Keep
    get() {
        var androidId = ConfigHolder.prefs().getString("uuid", null)
        if (androidId == null) {
            // A random UUID is generated only when none is stored and is committed at once, so
            // every later call returns the same string.
            androidId = java.util.UUID.randomUUID().toString()
            ConfigHolder.prefs().edit(commit = true) { putString("uuid", androidId) }
        }
        return androidId
    }
