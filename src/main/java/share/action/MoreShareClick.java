/*
 * On click, appends the platform parameter and records the event, then closes this screen and
 * starts ShareImageTask, which opens the system chooser for a link or a captured image.
 */
package share.action;

import android.view.View;

import com.ps.share.ShareProActivity;
import com.ps.share.view.BaseClickListener;

public final class MoreShareClick extends BaseClickListener {
    public final ShareProActivity activity;
    public final String platform;

    public MoreShareClick(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public final void onSingleClick(View view) {
        ShareProActivity.appendPlatformParam(activity, activity.shareContent, platform);
        // finish below only asks the activity to close, so the task started after it still has a
        // usable activity.
        activity.reportShareEvent(activity.shareContent, platform);
        // Finish ShareProActivity.
        activity.finish();
        // Start share action with native intent.
        new ShareImageTask(activity, activity.shareContent).executeOnExecutor(ShareProActivity.shareExecutor);
    }

}
