// Stand-in for the Sentry SDK's io.sentry.SentryLevel (severity of a reported event).
package io.sentry;

public enum SentryLevel {
    DEBUG, INFO, WARNING, ERROR, FATAL
}
