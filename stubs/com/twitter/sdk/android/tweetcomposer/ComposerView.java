// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.ComposerView (not on Maven
// Central), reached only by R8-merged library branches of the app's listeners.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {
    public ComposerController.ComposerCallbacks callbacks;
    private String tweetText = "";

    public ComposerView(Context context) {
        super(context);
    }

    public String getTweetText() {
        return tweetText;
    }
}
