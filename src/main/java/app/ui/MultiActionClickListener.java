/*
 * One click listener class dispatching on kind to five unrelated actions: closing AccModeDialog,
 * handling the feedback choice of the rating dialog, starting or stopping the boost from the main
 * screen, passing a share prompt tap on to the main screen's share button, and toggling video
 * playback. The target is cast to the type its kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.bridge.ConfigHolder;
import app.log.BaseLog;
import app.log.ClickEvent;
import app.log.RatingClickEvent;
import app.util.Logger;
import app.util.WebNavigator;
import app.vpn.network.AccState;
import app.vpn.network.BoostControl;
import com.rensavo.gybooster.ui.MainFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.twitter.sdk.android.tweetui.internal.VideoControlView;
import com.twitter.sdk.android.tweetui.internal.VideoView;
import support.AgreementUrls;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * Arguments are target first, then kind.
     */
    public MultiActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BottomSheetDialogFragment bottomSheetDialog = (AccModeDialog) this.target;
                int defaultIndex = AccModeDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "this$0");
                bottomSheetDialog.dismiss();
                return;
            case 1:
                RateDialogFragment dialogFragment = (RateDialogFragment) this.target;
                RateDialogFragment dialogFragment2 = dialogFragment;
                int defaultIndex2 = RateDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialogFragment2, "this$0");
                dialogFragment2.dismiss();
                // The rate time is stored in epoch milliseconds before the feedback page opens,
                // and the RatingClickEvent carries 1 here, where RateClickListener sends 2.
                ConfigHolder.setLastRateTime(System.currentTimeMillis());
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                WebNavigator.openUrl(context, AgreementUrls.FEEDBACK_URL);
                BaseLog.log(new RatingClickEvent(1));
                return;
            case 2:
                MainFragment mainFragment = (MainFragment) this.target;
                int defaultValue = MainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Both start and stop wait on the user agreement; until it is accepted only the
                // agreement dialog appears.
                if (!ConfigHolder.isAgreementAccepted()) {
                    new UserAgreementDialog().show(mainFragment.getParentFragmentManager(), null);
                } else {
                    AccState accState = AccState.INSTANCE;
                    Object running = AccState.runningState.getValue();
                    Boolean trueValue = Boolean.TRUE;
                    // A null running state is not TRUE, so it takes the start path. Unlike a mode
                    // switch, stopping here sets no switch flag and parks no BoostRequest.
                    if (Intrinsics.areEqual(running, trueValue)) {
                        Logger.log("停止加速", null, 6);
                        AccState.stopRequested.setValue(trueValue);
                        Context stopContext = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(stopContext, "it.context");
                        BoostControl.sendStopIntent(stopContext);
                    } else {
                        Logger.log("开始加速", null, 6);
                        BaseLog.log(new ClickEvent(0));
                        // Starting logs ClickEvent(0) and leaves the rest to
                        // MainFragment.requestVpnPermission.
                        mainFragment.requestVpnPermission();
                    }
                }
                return;
            case 3:
                DialogFragment dialogFragment3 = (ShareDialogFragment) this.target;
                DialogFragment dialogFragment4 = dialogFragment3;
                int defaultFlag = ShareDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialogFragment4, "this$0");
                dialogFragment4.dismiss();
                // performClick fires whatever listener the share button has, as a user tap would.
                Fragment parentFragment = dialogFragment4.getParentFragment();
                // Only a MainFragment parent gets the click forwarded; otherwise the prompt just
                // closes.
                if (parentFragment != null && (parentFragment instanceof MainFragment)) {
                    ((MainFragment) parentFragment).getBinding().share.performClick();
                    return;
                }
                return;
            default:
                VideoControlView videoControlView = (VideoControlView) this.target;
                // Play state flips on the player first, then updateStateControl refreshes the
                // control so it reflects the new state.
                if (((VideoView) videoControlView.player).isPlaying()) {
                    ((VideoView) videoControlView.player).pause();
                } else {
                    ((VideoView) videoControlView.player).start();
                }
                videoControlView.updateStateControl();
                return;
        }
    }
}
