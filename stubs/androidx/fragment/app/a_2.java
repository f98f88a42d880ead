// Stand-in for the obfuscated name of androidx.fragment.app.BackStackRecord (h = doAddOp, c = addToBackStack(null),
// d = disallowAddToBackStack, f = commit; all in BackStackRecord).
package androidx.fragment.app;

public class a_2 extends BackStackRecord {
    public a_2(FragmentManager manager) {
        super(manager);
    }
}
