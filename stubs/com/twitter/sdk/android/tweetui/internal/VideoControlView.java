// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.internal.VideoControlView.
package com.twitter.sdk.android.tweetui.internal;

public class VideoControlView {
    public Object player;

    public void updateStateControl() {
    }
}
