package app.bridge

import android.content.Context
import android.content.SharedPreferences
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.Config

/**
 * The app's settings: one SharedPreferences file, reached under several names by the callers
 * (prefs, getPrefs, getPreferences, preferences, sharedPreferences, get), and the typed values
 * kept in it.
 */
object ConfigHolder {
    private const val FILE = "gybooster_prefs"
    private const val KEY_CONFIG = "config"
    private const val KEY_AGREEMENT = "user_agreement_grant"
    private const val KEY_SESSION = "session_id"
    private const val KEY_ACCOUNT = "account"
    private const val KEY_SHARE_RESPONSE = "share_response"
    private const val KEY_ACTIVITY_ALERT = "activity_alert"
    private const val KEY_LAUNCH_COUNT = "number_of_launch"
    private const val KEY_RATE_TIME = "guide_alert_show_time"
    private const val KEY_ACC_TYPE = "acc_type"
    private const val KEY_ACC_MODE = "acc_mode_for_log"

    @JvmStatic
    fun prefs(): SharedPreferences = AppContext.get().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getPrefs(): SharedPreferences = prefs()

    @JvmStatic
    fun getPreferences(): SharedPreferences = prefs()

    @JvmStatic
    fun preferences(): SharedPreferences = prefs()

    @JvmStatic
    fun sharedPreferences(): SharedPreferences = prefs()

    @JvmStatic
    fun get(): SharedPreferences = prefs()

    /** The config JSON stored by ConfigCallback, parsed; null when none is stored or it does not parse. */
    @JvmStatic
    fun getConfig(): Config? {
        val json = prefs().getString(KEY_CONFIG, null) ?: return null
        return GsonHelper.fromJson(json, Config::class.java)
    }

    @JvmStatic
    fun config(): Config? = getConfig()

    /** The user agreement granted in UserAgreementDialog; it also gates reading device ids. */
    @JvmStatic
    fun isAgreementAccepted(): Boolean = prefs().getBoolean(KEY_AGREEMENT, false)

    @JvmStatic
    fun isLoggedIn(): Boolean = isAgreementAccepted()

    @JvmStatic
    fun hasConsent(): Boolean = isAgreementAccepted()

    /** The session id stored from the auth response header. */
    @JvmStatic
    fun getSession(): String? = prefs().getString(KEY_SESSION, null)

    @JvmStatic
    fun session(): String = getSession() ?: ""

    @JvmStatic
    fun getUserToken(): String? = getSession()

    @JvmStatic
    fun getAccount(): String? = prefs().getString(KEY_ACCOUNT, null)

    @JvmStatic
    fun username(): String = getAccount() ?: ""

    /** The share response JSON, read back by ShareClickListener; null clears it. */
    @JvmStatic
    fun setShareContent(json: String?) {
        prefs().edit().putString(KEY_SHARE_RESPONSE, json).apply()
    }

    @JvmStatic
    fun debugLog(json: String) = setShareContent(json)

    /** The SimpleActivityAlert record JSON of the activity alert last shown. */
    @JvmStatic
    fun getActivityAlertJson(): String? = prefs().getString(KEY_ACTIVITY_ALERT, null)

    @JvmStatic
    fun setActivityAlertJson(json: String?) {
        prefs().edit().putString(KEY_ACTIVITY_ALERT, json).apply()
    }

    @JvmStatic
    fun getAlertJson(): String? = getActivityAlertJson()

    @JvmStatic
    fun saveAlertJson(json: String?) = setActivityAlertJson(json)

    @JvmStatic
    fun getAlertRecord(): String? = getActivityAlertJson()

    @JvmStatic
    fun saveAlertRecord(json: String?) = setActivityAlertJson(json)

    @JvmStatic
    fun saveLaunchCount(count: Int) {
        prefs().edit().putInt(KEY_LAUNCH_COUNT, count).apply()
    }

    /** The time the rating prompt was last handled, read as "guide_alert_show_time". */
    @JvmStatic
    fun setLastRateTime(time: Long) {
        prefs().edit().putLong(KEY_RATE_TIME, time).apply()
    }

    /** The acc type the last start used. */
    @JvmStatic
    fun accType(): String? = prefs().getString(KEY_ACC_TYPE, null)

    @JvmStatic
    fun getAccType(): String? = accType()

    @JvmStatic
    fun setAccType(type: String?) {
        prefs().edit().putString(KEY_ACC_TYPE, type).apply()
    }

    @JvmStatic
    fun saveAccType(type: String?) = setAccType(type)

    /** The acc mode the last start used, sent with events and requests as "acc_mode_for_log". */
    @JvmStatic
    fun setAccMode(mode: String?) {
        prefs().edit().putString(KEY_ACC_MODE, mode).apply()
    }

    @JvmStatic
    fun saveAccMode(mode: String?) = setAccMode(mode)
}
