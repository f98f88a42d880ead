package app.remote

/** The request queue under the name BaseLog imports. */
typealias EventBusRegistry = app.event.EventBusRegistry
