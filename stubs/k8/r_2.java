// Stand-in for Firebase's com.google.firebase.components.LazySet (obfuscated k8.r_2):
// a = providers not yet resolved, b = the resolved values (null until resolved).
package k8;

import java.util.HashSet;
import java.util.Set;

public class r_2 {
    public final Set<i9.b_2> a = new HashSet<>();
    public volatile Set<Object> b;
}
