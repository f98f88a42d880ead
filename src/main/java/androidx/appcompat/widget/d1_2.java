package androidx.appcompat.widget;

import com.rensavo.gybooster.ui.MainFragment;
import com.rensavo.gybooster.ui.SplashFragment;

import java.util.ArrayList;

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
                new MainlandIpDialogFragment().x0(mainFragment.k(), null);
                return;
            default:
                SplashFragment splashFragment = (SplashFragment) this.a;
                androidx.fragment.app.BackStackRecord record = new androidx.fragment.app.BackStackRecord(splashFragment.q());
                // 4 = hide: the splash stays in the layout so the agreement can show it again.
                record.b(new androidx.fragment.app.FragmentTransaction.Op(4, splashFragment));
                if (record.q == null) {
                    record.q = new ArrayList<>();
                }
                record.q.add(new MainNavigationTask(splashFragment));
                record.f();
                return;
        }
    }
}
