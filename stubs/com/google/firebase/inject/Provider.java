// Stand-in for Firebase's com.google.firebase.inject.Provider, met only in R8-merged library
// branches of the app's lambda groups.
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
