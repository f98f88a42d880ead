package com.rensavo.gybooster.ui;

import android.os.Handler;
import android.os.Looper;

import app.bridge.ConfigHolder;
import app.ui.BoostRunningObserver;
import app.ui.UserAgreementDialog;

/**
 * Kind 1 is the splash's start-up check, run on a background thread for the SplashFragment that
 * the caller's BoostRunningObserver holds: it reads whether the user agreement was accepted and,
 * on the main thread, requests auth (which leads on to config and the main screen), or else hides
 * the splash and shows the user agreement, whose agree button shows the splash again and requests
 * auth.
 */
public final class AgreementCheckRunnable implements Runnable {
    public final Object observer;
    public final int kind;

    public AgreementCheckRunnable(Object observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashFragment splashFragment = (SplashFragment) ((BoostRunningObserver) this.observer).$fragment;
        boolean accepted = ConfigHolder.isAgreementAccepted();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!splashFragment.isAdded()) {
                return;
            }
            if (accepted) {
                splashFragment.requestAuth();
                return;
            }
            androidx.fragment.app.FragmentTransaction transaction = splashFragment.getParentFragmentManager().beginTransaction();
            transaction.hide(splashFragment);
            transaction.commit();
            new UserAgreementDialog().show(splashFragment.getParentFragmentManager(), null);
        });
    }
}
