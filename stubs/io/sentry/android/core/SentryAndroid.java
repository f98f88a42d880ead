// Stand-in for the Sentry Android SDK's io.sentry.android.core.SentryAndroid: init builds the
// options and hands them to the app's configuration callback; nothing is sent anywhere.
package io.sentry.android.core;

import android.content.Context;

import io.sentry.Sentry;

public final class SentryAndroid {
    private SentryAndroid() {
    }

    public static void init(Context context, Sentry.OptionsConfiguration<SentryAndroidOptions> configuration) {
        configuration.configure(new SentryAndroidOptions());
    }
}
