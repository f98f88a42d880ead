// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetui.internal.VideoView.
package com.twitter.sdk.android.tweetui.internal;

public class VideoView {
    private boolean playing;

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void start() {
        playing = true;
    }
}
