/*
 * Dialog button listener that opens the system screen where a given package can be allowed to
 * modify system settings, ignoring which dialog or button fired.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.bridge.AesKeys;
import com.rensavo.gybooster.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WriteSettingsClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final String packageName;

    public WriteSettingsClickListener(Context context, String str) {
        this.context = context;
        this.packageName = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        String str = this.packageName;
        int i2 = MainFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The data URI has the form package:<name>, which points that settings screen at the one
        // app; the launch goes through AesKeys.startActivitySafely with the captured context.
        intent.setData(Uri.parse("package:" + str));
        AesKeys.startActivitySafely(context, intent);
    }
}
