/*
 * Each branch acts on its own screen. The debug screen opens a web page with an empty address. The
 * main screen opens the feedback page once the user agreement is accepted. The private DNS sheet
 * turns on auto-toggle and clicks the boost toggle. The fallback runs a share function. Pages are
 * added to R.id.container and pushed on the back stack, so Back returns to the screen that opened
 * them.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rensavo.gybooster.R;
import com.rensavo.gybooster.ui.MainFragment;

import app.bridge.ConfigHolder;
import api.ServerUrls;
import app.log.BaseLog;
import app.log.ClickEvent;
import app.log.SettingsBeforeAccClickEvent;
import app.logging.Logger;
import app.util.WebFragmentFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * type picks the target: 0 a DebugFragment, 1 a MainFragment, 2 a PrivateDnsBottomSheet, and any
 * other value a Function0. A mismatch throws ClassCastException.
 */
public final class OpenPageClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public OpenPageClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DebugFragment debugFragment = (DebugFragment) this.target;
                int i2 = DebugFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(debugFragment, "this$0");
                FragmentManager manager = debugFragment.getParentFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, WebFragmentFactory.createDefault(""));
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            case 1:
                MainFragment mainFragment = (MainFragment) this.target;
                int i4 = MainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Without an accepted agreement, only the agreement dialog is shown and nothing is
                // opened or logged.
                if (!ConfigHolder.isAgreementAccepted()) {
                    new UserAgreementDialog().show(mainFragment.getParentFragmentManager(), null);
                    return;
                }
                FragmentManager manager2 = mainFragment.getParentFragmentManager();
                FragmentTransaction transaction2 = manager2.beginTransaction();
                // The feedback page gets the server's feedback URL with "boost" as its last
                // argument, and the click is logged as event 3.
                transaction2.add(R.id.container, WebFragmentFactory.create(ServerUrls.getFeedbackUrl(), false, true, "boost"));
                transaction2.addToBackStack(null);
                transaction2.commit();
                BaseLog.log(new ClickEvent(3));
                Logger.log("打开反馈界面", null, 6);
                return;
            case 2:
                PrivateDnsBottomSheet privateDnsBottomSheet = (PrivateDnsBottomSheet) this.target;
                int i5 = PrivateDnsBottomSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(privateDnsBottomSheet, "this$0");
                BaseLog.log(new SettingsBeforeAccClickEvent(0));
                Fragment parent = privateDnsBottomSheet.getParentFragment();
                // autoToggleOn is set before performClick, so the toggle's click handler runs with
                // it already true. A parent of another type gets neither step, but the sheet is
                // still dismissed.
                if (parent instanceof MainFragment) {
                    MainFragment mainFragment2 = (MainFragment) parent;
                    mainFragment2.autoToggleOn = true;
                    mainFragment2.getBinding().boostToggle.performClick();
                }
                privateDnsBottomSheet.dismiss();
                return;
            default:
                Function0 share = (Function0) this.target;
                int i7 = WebViewFragment.PLACEHOLDER_CODE;
                // A null share function fails this check before anything is invoked.
                Intrinsics.checkNotNullParameter(share, "$share");
                share.invoke();
                return;
        }
    }
}
