package share.action;

import android.content.Context;
import android.graphics.Bitmap;

import com.rensavo.gybooster.R;
import com.ps.share.ShareProActivity;
import tracking.ShareTracker;

/**
 * Forwards each permission event to the current tracker when there is one; only a grant saves the
 * bitmap to the album.
 */
public final class ShareProgressListener implements ShareTracker {
    public final Context context;
    public final Bitmap bitmap;
    public final ShareProActivity activity;

    public ShareProgressListener(ShareProActivity activity, Context context, Bitmap bitmap) {
        this.activity = activity;
        this.context = context;
        this.bitmap = bitmap;

    }

    @Override
    public final void onRequestStart() {
        if (ShareProActivity.currentTracker(activity) != null) {
            ShareProActivity.currentTracker(activity).onRequestStart();
        }
    }

    @Override
    public final void onRequestGranted() {
        if (ShareProActivity.currentTracker(activity) != null) {
            ShareProActivity.currentTracker(activity).onRequestGranted();
        }
        // The save runs only after the tracker has seen the grant.
        activity.saveImageToAlbum(context, bitmap);
    }

    @Override
    public final void onRequestFinished() {
        if (ShareProActivity.currentTracker(activity) != null) {
            ShareProActivity.currentTracker(activity).onRequestFinished();
        }
    }
    
    @Override
    public final void onRequestDenied(int cause) {
        if (ShareProActivity.currentTracker(activity) != null) {
            ShareProActivity.currentTracker(activity).onRequestDenied(cause);
        }
        // Report the denial for these causes.
        // Only causes 2, 5 and 6 send a denial broadcast; other causes reach only the tracker.
        // finishOnResume is also the broadcast trigger, so for causes 2 and 5 the receiver skips
        // the callback and exits with animation.
        if (cause == 2
                || cause == 5
                || cause == 6) {
            // Finish on resume only for cause 6.
            activity.finishOnResume = (cause == 6);
            // Hint user.
            String message = activity.getString(R.string.share_library_deny_permission_for_share_image_tips);
            ShareResultReceiver.broadcastResult(activity, false, true, true, "UNKNOWN", message, activity.finishOnResume);
        }
    }
}
