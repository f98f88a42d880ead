/*
 * On click, records the share event and broadcasts a successful result that carries the refresh
 * hint for this platform. Nothing is shared and no platform parameter is appended.
 */
package share.action;

import android.view.View;

import com.rensavo.gybooster.R;
import com.ps.share.ShareProActivity;
import com.ps.share.view.BaseClickListener;

public final class RefreshClick extends BaseClickListener {
    public final ShareProActivity activity;
    public final String platform;

    public RefreshClick(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public final void onSingleClick(View view) {
        // sendResult sends result true with trigger true, so the receiver sets code 0.
        activity.reportShareEvent(activity.shareContent, platform);
        // Report the result with the refresh hint.
        ShareResultReceiver.sendResult(activity, true, false, true, platform, activity.getString(R.string.share_library_refresh_now));
    }

}
