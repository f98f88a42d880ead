package app.ui;

import com.rensavo.gybooster.ui.MainFragment;
import com.rensavo.gybooster.ui.SplashFragment;

import androidx.fragment.app.FragmentTransaction;

/**
 * Run at once or, while the fragment's state is saved, on its next resume. Kind 1 shows the
 * mainland-IP notice on MainFragment's child fragment manager. Kind 2 leaves the splash: it hides
 * SplashFragment and, once that is committed, runs MainNavigationTask (share content, launch deep
 * link, version check).
 */
public final class MainlandNoticeOrLeaveSplashTask implements Runnable {
    public final Object target;
    public final int kind;

    public MainlandNoticeOrLeaveSplashTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                MainFragment mainFragment = (MainFragment) this.target;
                new MainlandIpDialogFragment().show(mainFragment.getChildFragmentManager(), null);
                return;
            default:
                SplashFragment splashFragment = (SplashFragment) this.target;
                FragmentTransaction transaction = splashFragment.getParentFragmentManager().beginTransaction();
                // Hidden: the splash stays in the layout so the agreement can show it again.
                transaction.hide(splashFragment);
                transaction.runOnCommit(new MainNavigationTask(splashFragment));
                transaction.commit();
                return;
        }
    }
}
