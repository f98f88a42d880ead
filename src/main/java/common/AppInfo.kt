package common

/** The application id, as the build's BuildConfig would hold it. */
object AppInfo {
    const val APPLICATION_ID = "com.rensavo.gybooster"
}
