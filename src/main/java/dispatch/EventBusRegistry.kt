package dispatch

/** The request queue under the name SplashFragment imports. */
typealias EventBusRegistry = app.event.EventBusRegistry
