/*
 * One click listener class serving three screens, chosen by the action code passed at
 * construction: 0 closes the about screen, 1 opens the mode chooser from the main screen, and any
 * other value closes the share prompt. The host fragment must be the type its code expects, since
 * each branch casts it.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.bridge.ConfigHolder;
import app.log.AccModeEntranceClickEvent;
import app.log.BaseLog;
import com.rensavo.gybooster.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Fragment host;

    public ActionClickListener(Fragment fragment, int i) {
        this.action = i;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Fragment fragment = this.host;
                AboutFragment aboutFragment = (AboutFragment) fragment;
                int i = AboutFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                aboutFragment.getParentFragmentManager().popBackStack();
                return;
            case 1:
                MainFragment mainFragment = (MainFragment) this.host;
                int defaultValue = MainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Until the user agreement is accepted, the agreement dialog is shown instead and
                // no entrance event is logged.
                if (!ConfigHolder.isAgreementAccepted()) {
                    new UserAgreementDialog().show(mainFragment.getParentFragmentManager(), null);
                } else {
                    BaseLog.log(new AccModeEntranceClickEvent());
                    // Looking up the tag first keeps a second tap from stacking another
                    // AccModeDialog while one is still attached.
                    if (mainFragment.getChildFragmentManager().findFragmentByTag("ACC_MODE_DIALOG_FRAGMENT") == null) {
                        new AccModeDialog().show(mainFragment.getChildFragmentManager(), "ACC_MODE_DIALOG_FRAGMENT");
                    }
                }
                return;
            default:
                DialogFragment dialogFragment = (ShareDialogFragment) this.host;
                DialogFragment dialogFragment2 = dialogFragment;
                int defaultFlag = ShareDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialogFragment2, "this$0");
                dialogFragment2.dismiss();
                SharedPreferences prefs = ConfigHolder.getPrefs();
                SharedPreferences.Editor edit = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                SharedPreferences.Editor editor = edit;
                // Stores false under allow_to_show_share_alert; apply queues the disk write in the
                // background, so the click returns without waiting on storage.
                editor.putBoolean("allow_to_show_share_alert", false);
                editor.apply();
                return;
        }
    }
}
