// Stand-in for the Sentry SDK's io.sentry.Scope: the data attached to reported events.
package io.sentry;

public class Scope {
}
