/*
 * Handles the upgrade button: in-app upgrades download the file directly, others try the version's
 * channel link first and fall back to the download when no intent resolves. The button's own view
 * context is used for launching.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bridge.AesKeys;
import app.util.AppLogger;
import app.util.Logger;
import com.rensavo.gybooster.response.Version;

import kotlin.jvm.internal.Intrinsics;

public final class VersionUpdateClickListener implements View.OnClickListener {

    public final Version version;
    public final UpgradeDialog dialog;

    public VersionUpdateClickListener(Version version, UpgradeDialog upgradeDialog) {
        this.version = version;
        this.dialog = upgradeDialog;
    }

    @Override
    public final void onClick(View view) {
        Version version = this.version;
        UpgradeDialog upgradeDialog = this.dialog;
        int defaultValue = UpgradeDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(version, "$this_apply");
        Intrinsics.checkNotNullParameter(upgradeDialog, "this$0");
        Context context = null;
        if (version.getUpgradeInApp()) {
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "it.context");
            upgradeDialog.startDownload(context2, version.getDownloadUrl());
        } else {
            // The dialog's context is needed only to resolve the link; if the dialog has none the
            // click ends here without launching, downloading or logging.
            Context context3 = upgradeDialog.getContext();
            if (context3 != null) {
                context = context3;
            } else {
                return;
            }
            Intent resolveChannelIntent = AppLogger.resolveChannelIntent(context, version.getChannelUri());
            if (resolveChannelIntent != null) {
                Context context4 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "it.context");
                AesKeys.startActivitySafely(context4, resolveChannelIntent);
            } else {
                Context context5 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "it.context");
                upgradeDialog.startDownload(context5, version.getDownloadUrl());
            }
        }
        // The log covers all three outcomes: in-app download, channel link and fallback download.
        Logger.log("点击版本更新按钮", null, 6);
    }
}
