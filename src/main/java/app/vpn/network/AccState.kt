package app.vpn.network

import androidx.lifecycle.MutableLiveData
import app.bridge.ConfigHolder
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.Boost
import com.rensavo.gybooster.response.Config

/**
 * The acceleration state shared by the main screen, its dialogs and BoostService. The values the
 * UI observes are LiveData. Each value has one store; the other names callers use hand on to it.
 */
object AccState {
    /** The acc type picked last ("av" or "game"), kept across launches as "last_acc_type". */
    @JvmField
    var accType: String? = ConfigHolder.prefs().getString("last_acc_type", null)

    /** The acc mode picked last, kept across launches as JSON under "last_acc_mode". */
    @JvmField
    var accMode: Config.AccMode? = ConfigHolder.prefs().getString("last_acc_mode", null)
        ?.let { GsonHelper.fromJson(it, Config.AccMode::class.java) }

    val selectedAccType: String?
        get() = accType

    val selectedAccMode: Config.AccMode?
        get() = accMode

    /** True while a start or a stop is under way: the toggle is locked. */
    @JvmField
    val boostState = MutableLiveData(false)

    val starting: MutableLiveData<Boolean>
        get() = boostState

    /** Raised when a stop was asked for (a mode switch or a blocked app), lowered when the service ends. */
    @JvmField
    val stopRequested: MutableLiveData<Boolean> = boostState

    val pendingStop: MutableLiveData<Boolean>
        get() = boostState

    /** Lowered once the tunnel is up. */
    val connecting: MutableLiveData<Boolean>
        get() = boostState

    /** True while BoostService runs. */
    @JvmField
    val runningState = MutableLiveData(false)

    val running: MutableLiveData<Boolean>
        get() = runningState

    /** True once the tunnel is up, false again when the service ends. */
    @JvmField
    val connected = MutableLiveData(false)

    /** True while the engine starts, before connected turns true. */
    @JvmField
    var boosting = false

    var accelerating: Boolean
        get() = boosting
        set(value) { boosting = value }

    /** Set when a stop was sent to restart with another mode. */
    @JvmField
    var stoppedForModeSwitch = false

    /** Start the toggle by itself when the main screen resumes. */
    @JvmField
    var autoStartPending = false

    /** The boost config fetched for the current start. */
    @JvmField
    var boostData: Boost? = null

    val boost: Boost?
        get() = boostData

    fun currentBoost(): Boost? = boostData
}
