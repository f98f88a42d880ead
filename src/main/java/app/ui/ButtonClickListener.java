/*
 * Dispatches a button click by mode to one of three unrelated targets held as a plain Object: a
 * MainFragment, a SplashNetworkErrorDialog or a ComposerView. Each branch casts the target itself,
 * so the target must match the mode the listener was built with.
 */
package app.ui;

import android.view.View;

import com.rensavo.gybooster.R;
import com.rensavo.gybooster.ui.MainFragment;
import com.rensavo.gybooster.ui.SplashFragment;
import com.twitter.sdk.android.tweetcomposer.ComposerController;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * Mode 0 hides MainFragment's share reminder bar. Mode 1 retries from SplashNetworkErrorDialog. Any other
 * mode closes the composer through ComposerView.callbacks.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * 0 and 1 pick fixed branches; every other value reaches the composer branch.
     */
    public final int mode;

    public ButtonClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MainFragment mainFragment = (MainFragment) this.target;
                int defaultValue = MainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // 8 is View.GONE, so the bar is removed from layout, not just made invisible.
                mainFragment.getBinding().shareReminder.setVisibility(8);
                return;
            case 1:
                SplashNetworkErrorDialog splashNetworkErrorDialog = (SplashNetworkErrorDialog) this.target;
                int defaultIndex = SplashNetworkErrorDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(splashNetworkErrorDialog, "this$0");
                Logger.log("欢迎界面显示网络对话框点击重试", null, 6);
                // dismiss runs before the activity lookup, so it still runs when there is no activity
                // or no SplashFragment.
                splashNetworkErrorDialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = splashNetworkErrorDialog.getActivity();
                if (activity != null) {
                    // The fragment is looked up in the activity's own fragment manager. When
                    // nothing sits at R.id.splash, or it is not a SplashFragment, no retry request
                    // is made.
                    androidx.fragment.app.Fragment splash = activity.getSupportFragmentManager().findFragmentById(R.id.splash);
                    if (splash instanceof SplashFragment) {
                        ((SplashFragment) splash).requestAuth();
                        return;
                    }
                    return;
                }
                return;
            default:
                ((ComposerController.ComposerCallbacksImpl) ((ComposerView) this.target).callbacks).this$0.onClose();
                return;
        }
    }
}
