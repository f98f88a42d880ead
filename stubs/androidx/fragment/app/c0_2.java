// Stand-in for the obfuscated name of androidx.fragment.app.FragmentManager; the type the managers are made as.
package androidx.fragment.app;

public class c0_2 extends FragmentManager {
}
