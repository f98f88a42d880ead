// Stand-in for Firebase's com.google.firebase.inject.Deferred (obfuscated i9.a_2) and its
// DeferredHandler (a_3), met only in R8-merged library branches of the app's lambda groups.
package i9;

public interface a_2 {
    interface a_3 {
        void c(b_2 provider);
    }
}
