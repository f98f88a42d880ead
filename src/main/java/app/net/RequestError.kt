package app.net

/** The same request error as network.RequestError, under the name this package's callers import. */
typealias RequestError = network.RequestError
