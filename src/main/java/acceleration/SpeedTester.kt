package acceleration

import app.vpn.network.SpeedTest
import app.vpn.network.SpeedTestBase

/**
 * The speed test as BoostService fills it: callback is the result listener, results the
 * per-address reply lists, samples the capacity of one list (one reply per round).
 */
class SpeedTester : SpeedTest() {
    var callback: SpeedTestBase.ResultListener?
        get() = listener
        set(value) {
            listener = value
        }

    val results: MutableMap<SpeedTestBase.Endpoint, MutableList<Int>> get() = endpoints

    val samples: Int get() = maxRounds
}
