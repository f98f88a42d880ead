package support;

import com.rensavo.gybooster.CoreApplication;

import io.sentry.Scope;
import io.sentry.ScopeCallback;

/**
 * The app's Sentry scope, set once the user agreement is accepted. The crash SDK is a stand-in
 * here whose scope carries nothing.
 */
public final class SentryScopeCallback implements ScopeCallback {
    public final CoreApplication app;

    public SentryScopeCallback(CoreApplication app) {
        this.app = app;
    }

    @Override
    public void run(Scope scope) {
    }
}
