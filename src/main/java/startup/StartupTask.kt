package startup

import app.log.reUploadLog
import com.rensavo.gybooster.CoreApplication

/**
 * Start-up work that may only run once the user agreement is accepted, on a background thread.
 * Kind 1 sends again the events that were stored while they could not be uploaded.
 */
class StartupTask(@Suppress("UNUSED_PARAMETER") app: CoreApplication, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> reUploadLog()
        }
    }
}
