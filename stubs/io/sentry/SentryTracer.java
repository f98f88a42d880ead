// Stand-in for the Sentry SDK's io.sentry.SentryTracer: only the R8-named lambda body a(...) that the
// app's merged lambda group calls, which hands the current scope out through the reference.
package io.sentry;

import java.util.concurrent.atomic.AtomicReference;

public final class SentryTracer {
    private SentryTracer() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(AtomicReference reference, Scope scope) {
        reference.set(scope);
    }
}
