/*
 * On click, appends the platform parameter, then hands shareContent, imageMode, the current source
 * view and the shared executor to platformHandler's Twitter share, and records the event.
 */
package share.action;

import android.view.View;

import com.ps.share.ShareProActivity;
import com.ps.share.view.BaseClickListener;

public final class TwitterShareClick extends BaseClickListener {

    public final ShareProActivity activity;
    public final String platform;

    public TwitterShareClick(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public final void onSingleClick(View view) {
        // The parameter is appended before shareToTwitter receives shareContent, so the share sees
        // any change it makes.
        ShareProActivity.appendPlatformParam(activity, activity.shareContent, platform);
        // Start share.
        activity.platformHandler.shareToTwitter(activity, activity.shareContent, platform, activity.imageMode,
                ShareProActivity.currentSource(activity), ShareProActivity.shareExecutor);
        activity.reportShareEvent(activity.shareContent, platform);
    }

}
