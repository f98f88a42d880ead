// Stand-in for the Twitter Kit's TwitterConfig.
package com.twitter.sdk.android.core;

import android.content.Context;

public final class TwitterConfig {
    public final Context context;

    public TwitterConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
