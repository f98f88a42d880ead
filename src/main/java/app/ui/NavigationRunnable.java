/*
 * A posted task that opens one of two dialogs on a fragment's child fragment manager, picked by
 * kind: 0 shows the private DNS bottom sheet on MainFragment, any other kind logs and shows the
 * network error dialog on SplashFragment. The fragment must match its kind or the cast fails.
 */
package app.ui;

import app.util.Logger;
import com.rensavo.gybooster.ui.MainFragment;
import com.rensavo.gybooster.ui.SplashFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationRunnable implements Runnable {

    public final int kind;
    public final BaseFragment fragment;

    public NavigationRunnable(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainFragment mainFragment = (MainFragment) this.fragment;
                int defaultValue = MainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Shown with no tag, so nothing here stops a second copy if the task runs twice.
                new PrivateDnsBottomSheet().show(mainFragment.getChildFragmentManager(), (String) null);
                return;
            default:
                SplashFragment splashFragment = (SplashFragment) this.fragment;
                int i = SplashFragment.NO_UPGRADE_FLAG;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                Logger.log("欢迎界面显示网络失败对话框", null, 6);
                new SplashNetworkErrorDialog().show(splashFragment.getChildFragmentManager(), (String) null);
                return;
        }
    }
}
