// Stand-in for Firebase's com.google.firebase.components.LazySet: providers not yet resolved, and
// actualSet, the resolved values (null until resolved).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.HashSet;
import java.util.Set;

public class LazySet {
    public final Set<Provider> providers = new HashSet<>();
    public volatile Set<Object> actualSet;
}
