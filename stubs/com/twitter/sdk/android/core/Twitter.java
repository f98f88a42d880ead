// Stand-in for the Twitter Kit's Twitter singleton.
package com.twitter.sdk.android.core;

public final class Twitter {
    public static volatile Twitter instance;
    public final TwitterConfig config;

    public Twitter(TwitterConfig config) {
        this.config = config;
    }
}
