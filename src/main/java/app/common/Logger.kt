package app.common

/** The app's logger under the name MainFragment imports. */
typealias Logger = app.util.Logger
