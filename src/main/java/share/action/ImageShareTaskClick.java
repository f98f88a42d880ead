/*
 * Builds a share image on click. It records the event, switches shareContent to the normal image
 * template, copies slogan, appIcon, qrContent and qrTitle into a ShareImageData, and runs
 * GenerateImageTask on the shared executor. No platform parameter is appended here.
 */
package share.action;

import android.os.AsyncTask;
import android.view.View;

import com.ps.share.ShareProActivity;
import com.ps.share.view.BaseClickListener;
import generator.GenerateImageTask;
import model.ShareContent;
import model.ShareImageData;

public final class ImageShareTaskClick extends BaseClickListener {

    public final ShareProActivity activity;
    public final String platform;

    public ImageShareTaskClick(ShareProActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;

    }

    @Override
    public final void onSingleClick(View view) {
        activity.reportShareEvent(activity.shareContent, platform);
        // Switch to normal template.
        activity.shareContent.type = "multi_platform_share_image_normal";
        // ShareResultCallback handles the outcome: success exits with the generated view, and
        // failure reports code 1 to any callback and exits without a view.
        AsyncTask<ShareImageData, Void, Boolean> task = new GenerateImageTask(activity, new ShareResultCallback(activity));
        ShareContent shareContent = activity.shareContent;
        ShareImageData imageData = new ShareImageData();
        imageData.slogan = shareContent.slogan;
        imageData.appIcon = shareContent.appIcon;
        imageData.qrContent = shareContent.qrContent;
        imageData.qrTitle = shareContent.qrTitle;
        task.executeOnExecutor(ShareProActivity.shareExecutor, imageData);
    }
}
