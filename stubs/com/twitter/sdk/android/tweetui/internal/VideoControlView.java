// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.internal.VideoControlView:
// g = the player, c() = updateStateControl.
package com.twitter.sdk.android.tweetui.internal;

public class VideoControlView {
    public Object g;

    public void c() {
    }
}
