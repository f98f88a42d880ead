// Stand-in for the Sentry Android SDK's io.sentry.android.core.AppLifecycleIntegration: d(...) is the
// R8-named body that adds the app-lifecycle watcher to the hub; the stand-in keeps the hub only.
package io.sentry.android.core;

import io.sentry.IHub;

public final class AppLifecycleIntegration {
    public IHub hub;

    public static void d(AppLifecycleIntegration integration, IHub hub) {
        integration.hub = hub;
    }
}
