/*
 * Routes a click by type to one of three fragment actions. Type 0 closes an activity alert dialog,
 * marks the stored alert as participated and opens its page. Type 1 opens the About page from a
 * MainFragment, or the user agreement dialog if it is not yet accepted. Any other value, from a
 * PrivateDnsBottomSheet, flags auto-toggle on the parent MainFragment and opens the system private
 * DNS settings. fragment must match the type, or the cast throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rensavo.gybooster.R;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.Config;
import com.rensavo.gybooster.response.SimpleActivityAlert;
import com.rensavo.gybooster.ui.MainFragment;

import app.bridge.ConfigHolder;
import app.log.ActivityAlertClickEvent;
import app.log.BaseLog;
import app.log.ClickEvent;
import app.log.SettingsBeforeAccClickEvent;
import app.logging.Logger;
import app.util.WebFragmentFactory;
import app.vpn.network.DnsUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value.
     */
    public final int type;
    public final Fragment fragment;

    public NavigateClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // The dialog is dismissed first. The remaining steps run only when stored alert JSON
            // exists and parses, so otherwise the click just closes the dialog.
            case 0:
                ActivityAlertDialog activityAlertDialog = (ActivityAlertDialog) this.fragment;
                ActivityAlertDialog.Companion companion = ActivityAlertDialog.companion;
                Intrinsics.checkNotNullParameter(activityAlertDialog, "this$0");
                activityAlertDialog.dismiss();
                String alertJson = ConfigHolder.getActivityAlertJson();
                if (alertJson != null) {
                    GsonHelper gsonHelper = GsonHelper.INSTANCE;
                    SimpleActivityAlert simpleActivityAlert = (SimpleActivityAlert) GsonHelper.fromJson(alertJson, SimpleActivityAlert.class);
                    if (simpleActivityAlert != null) {
                        simpleActivityAlert.setParticipated(true);
                        // The updated alert is serialised back, so the participated flag is stored
                        // in ConfigHolder.
                        ConfigHolder.setActivityAlertJson(GsonHelper.toJson(simpleActivityAlert));
                        FragmentManager manager = activityAlertDialog.getParentFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        Config.ActivityAlert activityAlert = activityAlertDialog.activityAlert;
                        // activityAlert must be set before a click. If it is null, an
                        // uninitialized-property exception is thrown after the transaction has
                        // begun but before anything is added.
                        if (activityAlert != null) {
                            String directUrl = activityAlert.getDirectUrl();
                            Intrinsics.checkNotNullParameter(directUrl, "url");
                            // The page goes into R.id.container on the back stack, so Back returns
                            // to the previous screen. The click is logged with the alert id and 0.
                            transaction.add(R.id.container, WebFragmentFactory.create(directUrl, false, false, "activity"));
                            transaction.addToBackStack(null);
                            transaction.commit();
                            Config.ActivityAlert activityAlert2 = activityAlertDialog.activityAlert;
                            if (activityAlert2 != null) {
                                BaseLog.log(new ActivityAlertClickEvent(activityAlert2.getId(), 0));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("activityAlert");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("activityAlert");
                            throw null;
                        }
                    }
                }
                return;
            case 1:
                MainFragment mainFragment = (MainFragment) this.fragment;
                int i4 = MainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // Without an accepted agreement, only the agreement dialog is shown and nothing is
                // opened or logged.
                if (!ConfigHolder.isAgreementAccepted()) {
                    new UserAgreementDialog().show(mainFragment.getParentFragmentManager(), null);
                } else {
                    FragmentManager manager2 = mainFragment.getParentFragmentManager();
                    FragmentTransaction transaction2 = manager2.beginTransaction();
                    transaction2.add(R.id.container, new AboutFragment());
                    transaction2.addToBackStack(null);
                    transaction2.commit();
                    BaseLog.log(new ClickEvent(1));
                    Logger.log("打开关于界面", null, 6);
                }
                return;
            default:
                PrivateDnsBottomSheet privateDnsBottomSheet = (PrivateDnsBottomSheet) this.fragment;
                int i5 = PrivateDnsBottomSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(privateDnsBottomSheet, "this$0");
                BaseLog.log(new SettingsBeforeAccClickEvent(1));
                Fragment parent = privateDnsBottomSheet.getParentFragment();
                // While autoToggleOn is true, BoostStateObserver skips its pending-VPN navigation.
                // A parent of any other type is left untouched.
                if (parent instanceof MainFragment) {
                    ((MainFragment) parent).autoToggleOn = true;
                }
                // Settings are opened with the clicked view's context before the sheet is
                // dismissed.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                DnsUtils.INSTANCE.openPrivateDnsSettings(context);
                privateDnsBottomSheet.dismiss();
                return;
        }
    }
}
