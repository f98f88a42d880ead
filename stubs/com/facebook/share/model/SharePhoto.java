// Stand-in for the Facebook SDK's SharePhoto and its builder.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
    public final Bitmap bitmap;

    public SharePhoto(Builder builder) {
        this.bitmap = builder.bitmap;
    }

    public static final class Builder {
        public Bitmap bitmap;
    }
}
