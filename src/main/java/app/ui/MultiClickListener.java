package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import app.bridge.ConfigHolder;
import app.bridge.UiThread;
import com.rensavo.gybooster.CoreApplication;
import com.rensavo.gybooster.CoreApplicationKt;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.ui.LaunchActivity;
import com.rensavo.gybooster.ui.MainActivity;
import com.rensavo.gybooster.ui.SplashFragment;

import app.log.AccSuccessClickEvent;
import app.log.BaseLog;
import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import startup.StartupTask;
import support.SentryOptionsCallback;
import support.SentryScopeCallback;
import tasks.FragmentTask;

import java.util.Objects;

/**
 * The mode fixes the owner type: 0 is AccSuccessDialog, 1 is UserAgreementDialog on agreeing, and
 * any other value is WebViewFragment. A mismatched owner throws ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final androidx.fragment.app.Fragment owner;
    public final int mode;

    public MultiClickListener(androidx.fragment.app.Fragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                androidx.fragment.app.DialogFragment dialog = (AccSuccessDialog) this.owner;
                int initialState = AccSuccessDialog.initialState;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                BaseLog.log(new AccSuccessClickEvent(1));
                return;
            case 1:
                UserAgreementDialog userAgreementDialog = (UserAgreementDialog) this.owner;
                int defaultIndex = UserAgreementDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(userAgreementDialog, "this$0");
                Logger.log("用户协议对话框点击'同意'", null, 6);
                // apply() writes asynchronously but updates the in-memory value at once, so the
                // grant is visible before the startup work below runs.
                SharedPreferences.Editor edit = ConfigHolder.prefs().edit();
                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                edit.putBoolean("user_agreement_grant", true);
                edit.apply();
                // Startup work begins only after consent, in this order: a background StartupTask,
                // then Sentry init and scope, then AppsFlyer. requireNonNull throws if there is no
                // application instance.
                CoreApplication companion = CoreApplicationKt.getInstance();
                Objects.requireNonNull(companion);
                new Thread(new StartupTask(companion, 1)).start();
                CoreApplication companion2 = CoreApplicationKt.getInstance();
                Objects.requireNonNull(companion2);
                SentryAndroid.init(companion2, new SentryOptionsCallback(companion2));
                Sentry.configureScope(new SentryScopeCallback(companion2));
                CoreApplicationKt.getInstance().initAppsFlyer();
                androidx.fragment.app.FragmentActivity activity = userAgreementDialog.getActivity();
                // With no attached activity, nothing after the startup work happens, and dismiss is not
                // called.
                if (activity != null) {
                    // LaunchActivity continues its launch. MainActivity shows SplashFragment
                    // again. Any other activity is only dismissed.
                    if (activity instanceof LaunchActivity) {
                        ((LaunchActivity) activity).continueLaunch();
                        userAgreementDialog.dismiss();
                        return;
                    } else if (activity instanceof MainActivity) {
                        androidx.fragment.app.Fragment splash = userAgreementDialog.getParentFragmentManager().findFragmentById(R.id.splash);
                        // If no SplashFragment is at R.id.splash, this returns before any transaction
                        // work and dismiss is not called.
                        if (!(splash instanceof SplashFragment)) {
                            return;
                        }
                        ((SplashFragment) splash).requestAuth();
                        // Show the splash fragment again and run the task once the transaction is committed.
                        androidx.fragment.app.FragmentManager manager = userAgreementDialog.getParentFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        // Throws when the splash is attached to a manager other than this one.
                        transaction.show(splash);
                        FragmentTask task = new FragmentTask(splash, 1);
                        transaction.runOnCommit(task);
                        transaction.commit();
                        // This branch never calls dismiss inline. DismissRunnable is posted to run 150
                        // ms later.
                        UiThread.postDelayed(new DismissRunnable(userAgreementDialog), 150L);
                        return;
                    } else {
                        userAgreementDialog.dismiss();
                        return;
                    }
                }
                return;
            default:
                WebViewFragment webViewFragment = (WebViewFragment) this.owner;
                int placeholderCode = WebViewFragment.PLACEHOLDER_CODE;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // If the fragment is hosted in its own activity, that activity is finished, or
                // nothing happens when detached. Otherwise the back stack is popped.
                if (webViewFragment.hostedInActivity) {
                    Activity hostActivity = webViewFragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.finish();
                        return;
                    }
                    return;
                }
                webViewFragment.getParentFragmentManager().popBackStack();
                return;
        }
    }
}
