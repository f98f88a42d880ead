// Stand-in for the Sentry SDK's io.sentry.IHub (the SDK's event hub), only as a type.
package io.sentry;

public interface IHub {
}
