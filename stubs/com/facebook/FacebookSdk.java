// Stand-in for the Facebook SDK's FacebookSdk globals: logging behaviours and the cache directory holder, set by
// Validate.sdkInitialized().
package com.facebook;

import com.facebook.internal.LockOnGetVariable;

import java.util.HashSet;

public final class FacebookSdk {
    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();
    public static LockOnGetVariable cacheDir;

    private FacebookSdk() {
    }
}
