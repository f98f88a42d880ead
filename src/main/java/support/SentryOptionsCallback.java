package support;

import com.rensavo.gybooster.CoreApplication;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * The app's Sentry set-up, run once the user agreement is accepted. The crash SDK is a stand-in
 * here with no options to set.
 */
public final class SentryOptionsCallback implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public final CoreApplication app;

    public SentryOptionsCallback(CoreApplication app) {
        this.app = app;
    }

    @Override
    public void configure(SentryAndroidOptions options) {
    }
}
