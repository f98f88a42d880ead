// Stand-in for Firebase's com.google.firebase.components.OptionalProvider: the pending handler and
// the delegate provider (EMPTY_PROVIDER until provided).
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class OptionalProvider {
    public static final Provider EMPTY_PROVIDER = () -> null;

    public Deferred.DeferredHandler handler;
    public volatile Provider delegate = EMPTY_PROVIDER;
}
