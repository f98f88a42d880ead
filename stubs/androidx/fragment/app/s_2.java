// Stand-in for the obfuscated name of androidx.fragment.app.FragmentActivity; what Fragment.i() returns.
package androidx.fragment.app;

public class s_2 extends FragmentActivity {
}
