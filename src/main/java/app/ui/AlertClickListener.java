/*
 * Handles clicks whose action depends on the mode passed with the owning fragment. Mode 0 treats
 * the owner as an ActivityAlertDialog: it reads the stored alert JSON, raises its count, saves it
 * back, dismisses the dialog and logs an ActivityAlertClickEvent with the alert's id. Any other
 * mode treats the owner as a MessageListFragment and pops its parent's back stack. The owner is
 * cast on every click, so a mode that does not match the owner's type throws ClassCastException.
 */
package app.ui;

import android.view.View;

import app.bridge.ConfigHolder;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.Config;
import com.rensavo.gybooster.response.SimpleActivityAlert;

import app.log.ActivityAlertClickEvent;
import app.log.BaseLog;
import kotlin.jvm.internal.Intrinsics;

public final class AlertClickListener implements View.OnClickListener {
    public final androidx.fragment.app.Fragment owner;
    /**
     * Chooses the branch in onClick: 0 for the alert dialog, any other value for the message list.
     */
    public final int mode;

    public AlertClickListener(androidx.fragment.app.Fragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivityAlertDialog activityAlertDialog = (ActivityAlertDialog) this.owner;
                ActivityAlertDialog.Companion companion = ActivityAlertDialog.companion;
                Intrinsics.checkNotNullParameter(activityAlertDialog, "this$0");
                // Each click adds one to the stored alert count and saves it before dismiss, so a count
                // of 2 becomes 3. If there is no stored JSON or it parses to null, nothing
                // happens, and dismiss is not called.
                String alertJson = ConfigHolder.getAlertJson();
                if (alertJson != null) {
                    GsonHelper gsonHelper = GsonHelper.INSTANCE;
                    SimpleActivityAlert simpleActivityAlert = (SimpleActivityAlert) GsonHelper.fromJson(alertJson, SimpleActivityAlert.class);
                    if (simpleActivityAlert != null) {
                        simpleActivityAlert.setCount(simpleActivityAlert.getCount() + 1);
                        ConfigHolder.saveAlertJson(GsonHelper.toJson(simpleActivityAlert));
                        activityAlertDialog.dismiss();
                        // Read only after the count is saved and the dialog dismissed. When the
                        // property is unset, the increment is already stored and the exception is
                        // thrown with the dialog already gone.
                        Config.ActivityAlert activityAlert = activityAlertDialog.activityAlert;
                        if (activityAlert != null) {
                            BaseLog.log(new ActivityAlertClickEvent(activityAlert.getId(), 1));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("activityAlert");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Every value other than 0 lands here, so a mode such as 5 also casts the owner to
                // MessageListFragment.
                androidx.fragment.app.Fragment fragment = (MessageListFragment) this.owner;
                int defaultFlag = MessageListFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // No state changes and nothing is logged; only the back stack is popped.
                fragment.getParentFragmentManager().popBackStack();
                return;
        }
    }
}
