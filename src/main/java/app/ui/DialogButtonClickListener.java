/*
 * Routes a button click by mode to one of five targets: the acceleration-success dialog, the
 * mainland IP dialog, the user agreement dialog, a WebViewFragment, or a tweet ComposerView. Each
 * branch casts the stored target itself, so the target must match the mode. The three dialog
 * branches dismiss their dialog first and then record or continue something. The WebView branch
 * navigates back, and the composer branch posts the tweet text.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.bridge.ConfigHolder;
import com.rensavo.gybooster.ui.LaunchActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerController;
import com.twitter.sdk.android.tweetcomposer.ComposerView;

import app.log.AccSuccessClickEvent;
import app.log.BaseLog;
import app.log.MainlandIpKnownClickEvent;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * 0 to 3 choose fixed branches; any other value is treated as the composer branch.
     */
    public final int mode;

    public DialogButtonClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                androidx.fragment.app.DialogFragment accSuccessDialog = (AccSuccessDialog) this.target;
                int initialState = AccSuccessDialog.initialState;
                Intrinsics.checkNotNullParameter(accSuccessDialog, "this$0");
                accSuccessDialog.dismiss();
                // allow_to_show_acc_success is turned off with apply, which updates memory at once
                // and saves to disk in the background.
                SharedPreferences.Editor edit = ConfigHolder.prefs().edit();
                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                edit.putBoolean("allow_to_show_acc_success", false);
                edit.apply();
                // The 0 tags this button; the other button of the same dialog, in
                // MultiClickListener, logs 1.
                BaseLog.log(new AccSuccessClickEvent(0));
                return;
            case 1:
                androidx.fragment.app.DialogFragment mainlandIpDialog = (MainlandIpDialogFragment) this.target;
                int defaultFlag = MainlandIpDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(mainlandIpDialog, "this$0");
                // The dialog is dismissed before logging, so the event is recorded after it is
                // already gone.
                mainlandIpDialog.dismiss();
                BaseLog.log(new MainlandIpKnownClickEvent());
                return;
            case 2:
                UserAgreementDialog userAgreementDialog = (UserAgreementDialog) this.target;
                int defaultIndex = UserAgreementDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(userAgreementDialog, "this$0");
                // Unlike the accept path in MultiClickListener, this branch writes no
                // user_agreement_grant flag and starts no startup work. It only dismisses and,
                // under LaunchActivity, continues the launch.
                Logger.log("用户协议对话框点击'不同意'", null, 6);
                userAgreementDialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = userAgreementDialog.getActivity();
                if (activity != null && (activity instanceof LaunchActivity)) {
                    ((LaunchActivity) activity).continueLaunch();
                    return;
                }
                return;
            case 3:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                int placeholderCode = WebViewFragment.PLACEHOLDER_CODE;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // WebView history is tried first. Only when goBackInWebView returns false does the
                // click leave the page, via the host activity's back press or by popping the back stack.
                if (!webViewFragment.goBackInWebView()) {
                    // hostedInActivity picks the exit. With its own activity the page uses that
                    // activity's back press, otherwise it pops the parent back stack; a detached
                    // fragment does nothing.
                    if (webViewFragment.hostedInActivity) {
                        ComponentActivity hostActivity = webViewFragment.getActivity();
                        if (hostActivity != null) {
                            hostActivity.onBackPressed();
                            return;
                        }
                        return;
                    }
                    webViewFragment.getParentFragmentManager().popBackStack();
                    return;
                }
                return;
            default:
                // Passes the current tweet text to the composer's callbacks. If they are not a
                // ComposerCallbacksImpl, this throws ClassCastException.
                ComposerView composerView = (ComposerView) this.target;
                ComposerController.ComposerCallbacks callbacks = composerView.callbacks;
                String tweetText = composerView.getTweetText();
                ((ComposerController.ComposerCallbacksImpl) callbacks).onTweetPost(tweetText);
                return;
        }
    }
}
