/*
 * Handles a tap on one mode in AccModeDialog: it records the chosen type and mode in AccState and
 * in preferences, then either restarts a running boost or starts a new one, logs the choice and
 * closes the sheet. A restart goes through BoostControl's stop intent plus a BoostRequest parked
 * on the BoostService, while a fresh start goes through the host MainFragment's VPN permission
 * request.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import app.bridge.ConfigHolder;
import app.log.AccModeEntryClickEvent;
import app.log.BaseLog;
import app.util.Logger;
import app.vpn.network.AccState;
import app.vpn.network.BoostControl;
import com.rensavo.gybooster.response.Config;
import com.rensavo.gybooster.ui.MainFragment;
import com.rensavo.gybooster.vpn.BoostService;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccModeSelectListener implements View.OnClickListener {
    public final String accType;
    public final Config.AccMode accMode;
    public final AccModeDialog bottomSheet;
    public final Fragment fragment;

    /**
     * Argument order is type, mode, fragment, dialog; the fragment must be a MainFragment or the
     * not-running path fails its cast with ClassCastException.
     */
    public AccModeSelectListener(String str, Config.AccMode accMode, Fragment fragment, AccModeDialog accModeDialog) {
        this.accType = str;
        this.accMode = accMode;
        this.fragment = fragment;
        this.bottomSheet = accModeDialog;
    }

    @Override
    public final void onClick(View view) {
        String str = this.accType;
        Config.AccMode accMode = this.accMode;
        Fragment fragment = this.fragment;
        BottomSheetDialogFragment bottomSheetDialog = this.bottomSheet;
        int defaultIndex = AccModeDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(str, "$accType");
        Intrinsics.checkNotNullParameter(accMode, "$am");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "this$0");
        AccState accState = AccState.INSTANCE;
        // Type and mode are set and saved with commit, which writes synchronously, before the
        // running check, so both the restart path and the fresh-start path below act on the new
        // choice.
        AccState.accType = str;
        SharedPreferences.Editor editor = ConfigHolder.getPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("last_acc_type", str);
        editor.commit();
        AccState.accMode = accMode;
        SharedPreferences.Editor editor2 = ConfigHolder.getPrefs().edit();
        Intrinsics.checkNotNullExpressionValue(editor2, "editor");
        editor2.putString("last_acc_mode", accMode.toString());
        editor2.commit();
        Object running = AccState.runningState.getValue();
        Boolean trueValue = Boolean.TRUE;
        // A null running value does not equal TRUE, so an unknown state is treated as not running.
        boolean isRunning = Intrinsics.areEqual(running, trueValue);
        String mode = null;
        if (isRunning) {
            Logger.log("停止旧的加速模式", null, 6);
            // When running, this flag marks the stop as part of a mode switch, and the
            // BoostRequest is parked only if BoostControl currently holds a service instance; with
            // none, nothing is parked.
            AccState.stoppedForModeSwitch = true;
            AccState.stopRequested.setValue(trueValue);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            BoostControl.sendStopIntent(context);
            BoostService boostService = BoostControl.boostService;
            if (boostService != null) {
                boostService.setPendingStart(new BoostRequest(str, fragment));
            }
        } else {
            ConfigHolder.saveAccType(str);
            ConfigHolder.saveAccMode(accMode.getMode());
            ((MainFragment) fragment).requestVpnPermission();
        }
        Config.AccMode lastMode;
        // Logs the mode just saved, or null if accMode is unset.
        BaseLog.log(new AccModeEntryClickEvent((lastMode = AccState.accMode) != null ? lastMode.getMode() : mode));
        bottomSheetDialog.dismiss();
    }
}
