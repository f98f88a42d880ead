package share.sender;

import com.ps.share.ShareProActivity;

import s3.f_2;

/**
 * Passed with the dialog's request code in shareToFacebook; it only stores the activity and tag.
 */
public final class ShareCallback implements f_2<Object> {
    public final ShareProActivity activity;
    public final String tag;

    public ShareCallback(ShareProActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }
}
