/*
 * Builds a non-cancelable dialog from share_library_dialog_loading with a transparent window
 * background, so only the layout's content shows; back presses don't close it, so the caller must
 * dismiss it.
 */
package com.ps.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.rensavo.gybooster.R;

/**
 * Progress shown while a share is being prepared.
 */
public class ShareLoadingDialog extends Dialog {
    public ShareLoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.share_library_dialog_loading);
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
