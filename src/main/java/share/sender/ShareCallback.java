package share.sender;

import com.ps.share.ShareProActivity;

import com.facebook.FacebookCallback;

/**
 * Passed with the dialog's request code in shareToFacebook; it only stores the activity and platform.
 */
public final class ShareCallback implements FacebookCallback<Object> {
    public final ShareProActivity activity;
    public final String platform;

    public ShareCallback(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }
}
