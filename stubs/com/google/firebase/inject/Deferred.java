// Stand-in for Firebase's com.google.firebase.inject.Deferred and its DeferredHandler, met only in
// R8-merged library branches of the app's lambda groups.
package com.google.firebase.inject;

public interface Deferred {
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
