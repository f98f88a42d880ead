// Stand-in for androidx.fragment.app.BackStackRecord (fragment, an AAR on Google's repository only; public here
// because the app makes it itself). Obfuscated: field r = its manager, field q = the run-on-commit Runnables,
// f() = commit(); the op methods are in FragmentTransaction.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord extends FragmentTransaction {
    /** mManager */
    public final FragmentManager r;
    /** mCommitRunnables (made on first use) */
    public ArrayList<Runnable> q;
    boolean committed;
    int index = -1;

    public BackStackRecord(FragmentManager manager) {
        this.r = manager;
    }

    @Override
    public FragmentTransaction runOnCommit(Runnable runnable) {
        disallowAddToBackStack();
        if (q == null) q = new ArrayList<>();
        q.add(runnable);
        return this;
    }

    @Override
    public int commit() {
        return commitInternal(false);
    }

    /** commit */
    public int f() {
        return commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    @Override
    public void commitNow() {
        disallowAddToBackStack();
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        r.enqueue(this, false, true);
    }

    private int commitInternal(boolean allowStateLoss) {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        return r.enqueue(this, allowStateLoss);
    }

    public int getId() {
        return index;
    }

    public String getName() {
        return name;
    }
}
