/*
 * Swaps the mode list shown in an AccModeDialog when a two-state toggle flips: unchecked refills
 * the dialog from the first list under the type "av", checked refills it from the second list
 * under "game". Both lists and the position are fixed when the listener is built, so flipping back
 * and forth only switches between them.
 */
package app.ui;

import android.widget.CompoundButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccListToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AccModeDialog dialog;
    public final List avList;
    public final int position;
    public final List gameList;

    public AccListToggleListener(AccModeDialog accModeDialog, List list, int i, List list2) {
        this.dialog = accModeDialog;
        this.avList = list;
        this.position = i;
        this.gameList = list2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AccModeDialog accModeDialog = this.dialog;
        List list = this.avList;
        int i = this.position;
        List list2 = this.gameList;
        int defaultIndex = AccModeDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(accModeDialog, "this$0");
        if (!z) {
            accModeDialog.populateModes(list, "av", i);
        } else {
            accModeDialog.populateModes(list2, "game", i);
        }
    }
}
