package tasks;

/**
 * R8 lambda group kept under this name by its caller (MultiClickListener, run once the splash is
 * shown again after the user agreement is accepted). Kind 1 has nothing left to do there: auth
 * was already requested before the commit, and it leads on from the splash.
 */
public final class FragmentTask implements Runnable {
    public final androidx.fragment.app.Fragment fragment;
    public final int kind;

    public FragmentTask(androidx.fragment.app.Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
