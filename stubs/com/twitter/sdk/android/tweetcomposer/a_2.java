// Stand-in for Twitter Kit's ComposerController (obfuscated a_2; a() = onClose), with its
// ComposerCallbacks (a_3) and ComposerCallbacksImpl (b_2; a(String) = onTweetPost).
package com.twitter.sdk.android.tweetcomposer;

public class a_2 {
    public boolean closed;
    public String postedText;

    public void a() {
        closed = true;
    }

    public interface a_3 {
        void a(String tweetText);
    }

    public static class b_2 implements a_3 {
        public final a_2 this$0;

        public b_2(a_2 controller) {
            this.this$0 = controller;
        }

        @Override
        public void a(String tweetText) {
            this$0.postedText = tweetText;
        }
    }
}
