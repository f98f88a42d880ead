/*
 * Dialog click listener whose onClick takes no action for any button; instance is one shared copy.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int placeholderCode = WebViewFragment.PLACEHOLDER_CODE;
    }
}
