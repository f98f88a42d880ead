/*
 * Serves as the base of each logged event. It takes an action name and, when constructed, records
 * the build, channel, device ids, network type, media source and acceleration settings in fields
 * that are serialized with that action. Each field's JSON key comes from its SerializedName.
 * Subclasses add their own annotated fields and may change the acc type and mode through the two
 * setters once this init has finished.
 */
package app.log

import android.os.Build
import app.bridge.ConfigHolder
import com.rensavo.gybooster.utils.androidId
import com.rensavo.gybooster.utils.imei as deviceImei
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.config.AppConfig
import app.device.DeviceInfo.getNetworkType as networkType

open class BaseEvent(@Expose @SerializedName("action") private val action: String) { 

    @Expose
    @SerializedName("system_type")
    private val systemType: String

    @Expose
    @SerializedName("system_version")
    private val systemVersion: String

    @Expose
    @SerializedName("product")
    private val product: String

    @Expose
    @SerializedName("channel")
    private val channel: String

    @Expose
    @SerializedName("app_version_code")
    private val appVersionCode: String

    @Expose
    @SerializedName("device_id")
    private var deviceId: String

    @Expose
    @SerializedName("device_idfa")
    private val deviceIdfa: String

    @Expose
    @SerializedName("media_source")
    private val mediaSource: String

    @Expose
    @SerializedName("network_type")
    private val networkType: String

    @Expose
    @SerializedName("user_id")
    private val userId: String 

    @Expose
    @SerializedName("imei")
    private var imei: String

    @Expose
    @SerializedName("oaid")
    private var oaid: String

    @Expose
    @SerializedName("acc_type")
    private var accType: String 

    @Expose
    @SerializedName("acc_mode")
    private var accMode: String

    /**
     * Preferences and device state are read per instance, so each event carries the values current
     * when it was built, not when it is sent.
     */
    init {
        // Any application id other than the phone build reports as TV
        systemType = if (AppConfig.APPLICATION_ID == "com.rensavo.gybooster") {
            "android"
        } else {
            "android_tv"
        }
        systemVersion = Build.VERSION.SDK_INT.toString()
        product = Build.PRODUCT
        channel = AppConfig.CHANNEL
        appVersionCode = AppConfig.VERSION_CODE.toString()
        deviceId = androidId
        deviceIdfa = "" //IDFA 留空
        // A missing key returns the default "unknown"; the !! assumes no null value is stored
        // under the key.
        mediaSource = ConfigHolder.sharedPreferences().getString("media_source", "unknown")!!
        // Calls the imported DeviceInfo.getNetworkType alias, not the field of the same name.
        networkType = networkType()
        userId = ""
        // Reads the imported imei value under its alias, deviceImei, so it is not confused with
        // this field.
        imei  = deviceImei
        oaid = ConfigHolder.sharedPreferences().getString("oaid", "")!!
        // A null from ConfigHolder falls back to "av", the same default AccModeEntryClickEvent
        // uses.
        accType = (ConfigHolder.accType() ?: "av")
        // An absent key or a stored null gives "default".
        accMode = (ConfigHolder.sharedPreferences().getString("acc_mode_for_log", null) ?: "default")
    }

    fun setAccMode(accMode: String) {
        this.accMode = accMode
    }

    fun setAccType(accType: String) {
        this.accType = accType
    }
}
