package share.action;

import android.view.View;

import com.ps.share.ShareProActivity;
import com.ps.share.view.BaseClickListener;

public final class WeChatTimelineShareClick extends BaseClickListener {
    public final ShareProActivity activity;
    public final String platform;

    public WeChatTimelineShareClick(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public final void onSingleClick(View view) {
        // Same flow as WeChatFriendsShareClick. The receiver forwards WeChat results to the
        // callback only when the app is not installed.
        ShareProActivity.appendPlatformParam(activity, activity.shareContent, platform);
        // Start share.
        activity.shareToWeChat(activity.shareContent, platform);
        activity.reportShareEvent(activity.shareContent, platform);
    }
}
