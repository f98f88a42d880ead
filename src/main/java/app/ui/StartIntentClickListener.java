/*
 * Dialog button listener that launches a prepared intent from a captured context and then logs the
 * jump; the dialog and button arguments are ignored.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.util.Logger;
import com.rensavo.gybooster.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StartIntentClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Intent intent;

    public StartIntentClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        Intent intent = this.intent;
        int i2 = MainFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(context, "$this_run");
        Intrinsics.checkNotNullParameter(intent, "$intent");
        // Starting comes before the log, so if startActivity throws, for example when no activity
        // handles the intent, the log line is skipped.
        context.startActivity(intent);
        Logger.log("引导跳转VPN设置对话框点击跳转", null, 6);
    }
}
