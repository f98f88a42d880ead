// Stand-in for the Facebook SDK's FacebookDialogBase.
package com.facebook.internal;

import android.app.Activity;

public abstract class FacebookDialogBase {
    public final Activity activity;
    /** Request code the dialog's result comes back under. */
    public final int requestCode;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public abstract boolean canShow(Object content);

    public abstract void show(Object content);
}
