package app.preload

import app.bridge.ConfigHolder

/** Reads the config just stored, off the main thread, so the screens that need it find it parsed. */
class ConfigPreloadThread : Thread() {
    override fun run() {
        ConfigHolder.getConfig()
    }
}
