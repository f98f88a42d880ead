/*
 * Counts how many times the upgrade dialog has been shown for each version, keyed in preferences
 * by the version's string form. DispatchRunnable reads the same key and stops showing non-forced
 * upgrades once it reaches 2.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.bridge.ConfigHolder;
import com.rensavo.gybooster.response.Version;

import kotlin.jvm.internal.Intrinsics;

public final class VersionShownListener implements DialogInterface.OnShowListener {

    public final UpgradeDialog dialog;

    public VersionShownListener(UpgradeDialog upgradeDialog) {
        this.dialog = upgradeDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        UpgradeDialog upgradeDialog = this.dialog;
        int defaultValue = UpgradeDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(upgradeDialog, "this$0");
        Version version = upgradeDialog.version;
        // With no version set nothing is counted. Example: the first show reads 0 and stores 1,
        // the second stores 2.
        if (version != null) {
            String version2 = version.toString();
            int i = ConfigHolder.getPrefs().getInt(version.toString(), 0);
            SharedPreferences prefs = ConfigHolder.getPrefs();
            SharedPreferences.Editor edit = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "editor");
            SharedPreferences.Editor editor = edit;
            editor.putInt(version2, i + 1);
            editor.apply();
        }
    }
}
