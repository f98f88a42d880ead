package share.action;

import android.view.View;

import com.ps.share.ShareProActivity;
import com.ps.share.view.BaseClickListener;

public final class QqZoneShareClick extends BaseClickListener {
    public final ShareProActivity activity;
    public final String platform;

    public QqZoneShareClick(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public final void onSingleClick(View view) {
        // Order is append platform param, share, then report, all on the same shareContent,
        // matching QqFriendsShareClick.
        ShareProActivity.appendPlatformParam(activity, activity.shareContent, platform);
        // Start share.
        activity.shareToQQ(activity.shareContent, platform);
        activity.reportShareEvent(activity.shareContent, platform);
    }
}
