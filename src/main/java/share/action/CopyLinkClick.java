/*
 * Copies the share link to the clipboard on click, then broadcasts a success result with the copy
 * hint through ShareResultReceiver and records the share event for this platform.
 */
package share.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.rensavo.gybooster.R;
import com.ps.share.ShareProActivity;
import com.ps.share.view.BaseClickListener;
import model.ShareContent;

public final class CopyLinkClick extends BaseClickListener {
    public final ShareProActivity activity;
    public final String platform;

    public CopyLinkClick(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public final void onSingleClick(View view) {
        // Runs before url is read below, so the copied text is shareContent.url as this call
        // leaves it.
        ShareProActivity.appendPlatformParam(activity, activity.shareContent, platform);
        // Copy link.
        ShareContent shareContent = activity.shareContent;
        Context context = activity.getApplicationContext();
        String link = shareContent.url;
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("label", link);
        if (manager != null) {
            manager.setPrimaryClip(data);
        }
        // Report the result with the copy hint.
        ShareResultReceiver.sendResult(activity,  true, false, true, "COPY_LINK", activity.getString(R.string.share_library_url_copy_hint));
        // sendResult above passes trigger true with result true, so the receiver sets code 0, and
        // since COPY_LINK is not a WeChat platform, any registered callback is told.
        activity.reportShareEvent(activity.shareContent, platform);
    }

}
