package app.bridge;

import support.SequentialIds;

/**
 * Request codes of the activities the bridge starts for a result. The image picker's code is the
 * one WebViewFragment.onActivityResult matches.
 */
public final class IntentRequest {
    public static final int IMAGE = SequentialIds.ID_THIRD;

    private IntentRequest() {
    }
}
