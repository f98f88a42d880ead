package share.action;

import android.content.Intent;

import com.ps.share.ShareProActivity;
import app.share.BaseShareImageView;
import model.ShareContent;

import java.util.concurrent.ExecutorService;

/**
 * Starts a share of shareData to Twitter or Facebook; TwitterShareClick calls shareToTwitter,
 * FacebookShareClick calls shareToFacebook with the same arguments.
 */
public interface ShareLauncher {
    void shareToTwitter(ShareProActivity activity, ShareContent shareData, String platform, boolean imageMode,
                    BaseShareImageView<?> sourceImageView, ExecutorService executor);

    void shareToFacebook(ShareProActivity activity, ShareContent shareData, String platform, boolean imageMode,
                            BaseShareImageView<?> sourceImageView, ExecutorService executor);

    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
