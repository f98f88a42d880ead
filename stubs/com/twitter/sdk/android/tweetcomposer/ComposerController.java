// Stand-in for Twitter Kit's ComposerController, with its ComposerCallbacks and ComposerCallbacksImpl.
package com.twitter.sdk.android.tweetcomposer;

public class ComposerController {
    public boolean closed;
    public String postedText;

    public void onClose() {
        closed = true;
    }

    public interface ComposerCallbacks {
        void onTweetPost(String tweetText);
    }

    public static class ComposerCallbacksImpl implements ComposerCallbacks {
        public final ComposerController this$0;

        public ComposerCallbacksImpl(ComposerController controller) {
            this.this$0 = controller;
        }

        @Override
        public void onTweetPost(String tweetText) {
            this$0.postedText = tweetText;
        }
    }
}
