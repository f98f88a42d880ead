/*
 * A single-click listener that reports a dismissal with platform "UNKNOWN" and an empty message,
 * using the same flags as a back press.
 */
package com.ps.share;

import android.view.View;

import com.ps.share.view.OnSingleClickListener;

import share.action.ShareResultReceiver;

public final class ShareDismissListener extends OnSingleClickListener {
    @Override
    public final void onSingleClick(View view) {
        ShareResultReceiver.sendResult(view.getContext(), false, true, true, "UNKNOWN", "");
    }
}
