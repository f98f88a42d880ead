package share.action;

import android.view.View;

import com.ps.share.ShareProActivity;
import com.ps.share.view.BaseClickListener;

public final class FacebookShareClick extends BaseClickListener {
    public final ShareProActivity activity;
    public final String platform;

    public FacebookShareClick(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public final void onSingleClick(View view) {
        // Same flow as TwitterShareClick, but goes through shareToFacebook. The current source
        // view can be null at click time.
        ShareProActivity.appendPlatformParam(activity, activity.shareContent, platform);
        // Start share.
        activity.platformHandler.shareToFacebook(activity, activity.shareContent, platform, activity.imageMode,
                ShareProActivity.currentSource(activity), ShareProActivity.shareExecutor);
        activity.reportShareEvent(activity.shareContent, platform);
    }

}
