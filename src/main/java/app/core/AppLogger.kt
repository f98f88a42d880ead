package app.core

/** Tagged logging under the name BaseLog imports. */
typealias AppLogger = app.util.AppLogger
