// Stand-in for the Facebook SDK's Validate: sdkInitialized() makes sure the SDK globals are set up, with the
// application's cache directory.
package com.facebook.internal;

import android.app.Application;

import com.facebook.FacebookSdk;

public final class Validate {
    private Validate() {
    }

    public static synchronized void sdkInitialized() {
        if (FacebookSdk.cacheDir == null) {
            Application app = application();
            if (app == null) {
                throw new IllegalStateException("The SDK has not been initialized.");
            }
            FacebookSdk.cacheDir = new LockOnGetVariable(app.getCacheDir());
        }
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
