// Stand-in for Firebase's com.google.firebase.components.OptionalProvider (obfuscated k8.v_2):
// a = the pending handler, b = the delegate provider (k8.u.a until provided).
package k8;

public class v_2 {
    public i9.a_2.a_3 a;
    public volatile i9.b_2 b = u.a;
}
