package log

/** The app's logger under the name DnsUtils and Version import. */
typealias Logger = app.util.Logger
