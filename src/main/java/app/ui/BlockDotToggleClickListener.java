/*
 * A shared click handler that inverts the stored "enable_block_dot" preference and logs the new
 * value.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.bridge.ConfigHolder;
import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class BlockDotToggleClickListener implements View.OnClickListener {
    public static final BlockDotToggleClickListener INSTANCE = new BlockDotToggleClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = DebugFragment.DEFAULT_FLAG;
        // A missing key reads as true, so the first click stores false.
        boolean z = !ConfigHolder.getPreferences().getBoolean("enable_block_dot", true);
        Logger.print("开启检测私人DNS：" + z);
        SharedPreferences.Editor editor = ConfigHolder.getPreferences().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("enable_block_dot", z);
        // commit() writes synchronously and returns only after the value is stored.
        editor.commit();
    }
}
