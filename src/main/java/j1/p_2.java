package j1;

import android.os.Handler;
import android.os.Looper;

import com.rensavo.gybooster.ui.SplashFragment;

import app.bridge.ConfigHolder;
import app.ui.BoostRunningObserver;
import app.ui.UserAgreementDialog;

/**
 * R8 lambda group kept under this name by its caller. Kind 1 is the splash's start-up check, run on
 * a background thread for the SplashFragment that the caller's BoostRunningObserver holds: it reads
 * whether the user agreement was accepted and, on the main thread, requests auth (which leads on to
 * config and the main screen), or else hides the splash and shows the user agreement, whose agree
 * button shows the splash again and requests auth.
 */
public final class p_2 implements Runnable {
    public final Object a;
    public final int b;

    public p_2(Object obj, int i) {
        this.a = obj;
        this.b = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashFragment splashFragment = (SplashFragment) ((BoostRunningObserver) this.a).$fragment;
        boolean accepted = ConfigHolder.isAgreementAccepted();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!splashFragment.isAdded()) {
                return;
            }
            if (accepted) {
                splashFragment.requestAuth();
                return;
            }
            androidx.fragment.app.BackStackRecord record = new androidx.fragment.app.BackStackRecord(splashFragment.q());
            record.b(new androidx.fragment.app.FragmentTransaction.Op(4, splashFragment));
            record.f();
            new UserAgreementDialog().show(splashFragment.q(), null);
        });
    }
}
