/*
 * Stateless dialog button listener shared through INSTANCE; it ignores which dialog and button
 * fired and only writes a fixed log line.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.Logger;
import com.rensavo.gybooster.ui.MainFragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = MainFragment.DEFAULT_VALUE;
        Logger.log("引导跳转VPN设置对话框点击取消", null, 6);
    }
}
