// Stand-in for the Facebook SDK's FacebookSdk globals (obfuscated s3.l_2): logging behaviours and
// the cache directory holder, set by g4.f0.h().
package s3;

import java.util.HashSet;

public final class l_2 {
    public static final HashSet<b0_2> a = new HashSet<>();
    public static g4.u i;

    private l_2() {
    }
}
