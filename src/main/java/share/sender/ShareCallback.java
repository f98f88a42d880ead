/*
 * Facebook share callback that holds the sharing activity and tag; shareToFacebook wraps it and
 * registers it per request.
 */
package share.sender;

import com.ps.share.ShareProActivity;

import com.facebook.FacebookCallback;

public final class ShareCallback implements FacebookCallback<Object> {
    public final ShareProActivity activity;
    public final String tag;

    public ShareCallback(ShareProActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }
}
