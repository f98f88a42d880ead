// Stand-in for the Sentry Android SDK's io.sentry.android.core.SentryAndroidOptions (SDK settings).
package io.sentry.android.core;

public class SentryAndroidOptions {
}
