// Stand-in for the Facebook SDK's share result callback (the one ShareInternalUtility registers): takes the result of
// its request code.
package com.facebook.share.internal;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

public final class ShareResultCallback implements CallbackManagerImpl.Callback {
    public final int requestCode;
    public final FacebookCallback<?> callback;

    public ShareResultCallback(int requestCode, FacebookCallback<?> callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int resultCode, Intent data) {
        return true;
    }
}
