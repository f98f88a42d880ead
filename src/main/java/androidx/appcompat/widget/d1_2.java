package androidx.appcompat.widget;

import com.rensavo.gybooster.ui.MainFragment;
import com.rensavo.gybooster.ui.SplashFragment;

import androidx.fragment.app.FragmentTransaction;

import app.ui.MainNavigationTask;
import app.ui.MainlandIpDialogFragment;

/**
 * R8 lambda group kept under this name by its callers. Kind 1 shows the mainland-IP notice on
 * MainFragment's child fragment manager. Kind 2 leaves the splash: it hides SplashFragment and,
 * once that is committed, runs MainNavigationTask (share content, launch deep link, version check).
 */
public final class d1_2 implements Runnable {
    public final Object a;
    public final int b;

    public d1_2(Object obj, int i) {
        this.a = obj;
        this.b = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 1:
                MainFragment mainFragment = (MainFragment) this.a;
                new MainlandIpDialogFragment().show(mainFragment.getChildFragmentManager(), null);
                return;
            default:
                SplashFragment splashFragment = (SplashFragment) this.a;
                FragmentTransaction transaction = splashFragment.getParentFragmentManager().beginTransaction();
                // Hidden: the splash stays in the layout so the agreement can show it again.
                transaction.hide(splashFragment);
                transaction.runOnCommit(new MainNavigationTask(splashFragment));
                transaction.commit();
                return;
        }
    }
}
