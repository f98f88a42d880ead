// Stand-in for the Facebook SDK's CrashShieldHandler: a class that threw once is skipped from then on.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashShieldHandler {
    private static final Set<Class<?>> crashed = Collections.synchronizedSet(new HashSet<>());

    private CrashShieldHandler() {
    }

    public static boolean isObjectCrashing(Class<?> type) {
        return crashed.contains(type);
    }

    public static void handleThrowable(Throwable throwable, Class<?> type) {
        crashed.add(type);
        Log.w("CrashShield", type.getName(), throwable);
    }
}
