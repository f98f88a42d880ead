// Stand-in for androidx.fragment.app.BackStackRecord (fragment, an AAR on Google's repository only; public here
// here; the op methods are in FragmentTransaction).
package androidx.fragment.app;

import java.util.ArrayList;

/**
 * This stub does not implement FragmentManager.BackStackEntry, unlike the library class, which
 * does and serves getId and getName through that interface.
 */
final class BackStackRecord extends FragmentTransaction {
    final FragmentManager mManager;
    /** made on first use */
    ArrayList<Runnable> mCommitRunnables;
    boolean committed;
    int index = -1;

    BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
    }

    @Override
    public FragmentTransaction show(Fragment fragment) {
        // A fragment with no manager passes.
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != mManager) {
            throw new IllegalStateException(new StringBuilder("Cannot show Fragment attached to a different FragmentManager. Fragment ")
                    .append(fragment.toString()).append(" is already attached to a FragmentManager.")
                    .toString());
        }
        return super.show(fragment);
    }

    @Override
    public FragmentTransaction runOnCommit(Runnable runnable) {
        disallowAddToBackStack();
        if (mCommitRunnables == null) mCommitRunnables = new ArrayList<>();
        mCommitRunnables.add(runnable);
        return this;
    }

    @Override
    public int commit() {
        return commitInternal(false);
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
        mManager.enqueue(this, false, true);
    }

    private int commitInternal(boolean allowStateLoss) {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        return mManager.enqueue(this, allowStateLoss);
    }

    public int getId() {
        return index;
    }

    public String getName() {
        return name;
    }
}
