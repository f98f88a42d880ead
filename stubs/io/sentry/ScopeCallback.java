// Stand-in for the Sentry SDK's io.sentry.ScopeCallback (this code passes a Scope, not IScope).
package io.sentry;

public interface ScopeCallback {
    void run(Scope scope);
}
