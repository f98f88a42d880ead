package app.config

/** The build's values (what BuildConfig holds in a Gradle build), and the log server: settings. */
object AppConfig {
    @JvmField var APPLICATION_ID: String = "com.rensavo.gybooster"
    @JvmField var VERSION_NAME: String = "2.6.1.1228"
    @JvmField var VERSION_CODE: Int = 37
    @JvmField var CHANNEL: String = "googleplay"
    @JvmField var BUILD_TYPE: String = "release"

    /** host[:port] of the log server (LogRequest); pointed at the API stand-in on this machine. */
    @JvmField var LOG_SERVER: String = "127.0.0.1"
}
