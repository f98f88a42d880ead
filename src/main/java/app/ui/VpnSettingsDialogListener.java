/*
 * Shared show listener for the dialog that guides the user to VPN settings; when the dialog
 * appears it writes one log entry and changes no state.
 */
package app.ui;

import android.content.DialogInterface;

import com.rensavo.gybooster.ui.MainFragment;

import logging.Logger;

public final class VpnSettingsDialogListener implements DialogInterface.OnShowListener {
    public static final VpnSettingsDialogListener instance = new VpnSettingsDialogListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int defaultValue = MainFragment.DEFAULT_VALUE;
        Logger.log("显示引导跳转VPN设置对话框", null, 6);
    }
}
