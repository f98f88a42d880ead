/*
 * Stateless show listener shared through INSTANCE that logs an AccModeShowEvent each time the
 * dialog it is attached to appears.
 */
package app.ui;

import android.content.DialogInterface;

import app.log.AccModeShowEvent;
import app.log.BaseLog;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public static final DialogShowListener INSTANCE = new DialogShowListener();

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int defaultIndex = AccModeDialog.DEFAULT_INDEX;
        BaseLog.log(new AccModeShowEvent());
    }
}
