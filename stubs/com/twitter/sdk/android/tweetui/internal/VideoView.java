// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.internal.VideoView:
// c() = isPlaying, e() = pause, h() = start.
package com.twitter.sdk.android.tweetui.internal;

public class VideoView {
    private boolean playing;

    public boolean c() {
        return playing;
    }

    public void e() {
        playing = false;
    }

    public void h() {
        playing = true;
    }
}
