/*
 * Handles two clicks by mode. Mode 0, from MainFragment, opens the message list for a logged-in
 * user or shows the user agreement dialog otherwise. Any other mode, from PrivateDnsBottomSheet,
 * logs the choice, flags the parent MainFragment to toggle on automatically, opens the system
 * Private DNS settings and dismisses the sheet.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.bridge.ConfigHolder;
import app.vpn.network.DnsUtils;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.ui.MainFragment;

import app.log.BaseLog;
import app.log.ClickEvent;
import app.log.SettingsBeforeAccClickEvent;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class FragmentClickListener implements View.OnClickListener {
    public final androidx.fragment.app.Fragment owner;
    public final int mode;

    public FragmentClickListener(androidx.fragment.app.Fragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                androidx.fragment.app.Fragment fragment = (MainFragment) this.owner;
                int defaultValue = MainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Without a login, the message list is not opened and nothing is logged; the
                // agreement dialog is shown instead.
                if (!ConfigHolder.isLoggedIn()) {
                    new UserAgreementDialog().show(fragment.getParentFragmentManager(), null);
                    return;
                } else {
                    androidx.fragment.app.FragmentManager manager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // add keeps MainFragment in place underneath. The back stack entry lets a pop,
                    // such as the MessageListFragment back click in AlertClickListener, remove the
                    // list again.
                    transaction.add(R.id.container, new MessageListFragment());
                    transaction.addToBackStack(null);
                    transaction.commit();
                    BaseLog.log(new ClickEvent(2));
                    Logger.log("打开消息界面", null, 6);
                    return;
                }
            default:
                PrivateDnsBottomSheet privateDnsBottomSheet = (PrivateDnsBottomSheet) this.owner;
                int defaultFlag = PrivateDnsBottomSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(privateDnsBottomSheet, "this$0");
                BaseLog.log(new SettingsBeforeAccClickEvent(1));
                androidx.fragment.app.Fragment parent = privateDnsBottomSheet.getParentFragment();
                if (parent instanceof MainFragment) {
                    ((MainFragment) parent).autoToggleOn = true;
                }
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                DnsUtils.INSTANCE.openPrivateDnsSettings(context);
                privateDnsBottomSheet.dismiss();
                return;
        }
    }
}
