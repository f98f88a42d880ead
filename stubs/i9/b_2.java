// Stand-in for Firebase's com.google.firebase.inject.Provider (obfuscated i9.b_2), met only in
// R8-merged library branches of the app's lambda groups.
package i9;

public interface b_2 {
    Object get();
}
