/*
 * Opens the system share chooser for shareContent off the main thread, with a loading dialog shown
 * in onPreExecute and dismissed in onPostExecute. In text mode the chooser gets shareData.url as
 * plain text. In image mode the current source view is captured, written as a PNG into the cache
 * and exposed through a FileProvider content URI. Each failure before the chooser starts returns
 * false, which becomes a failure toast.
 */
package share.action;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.rensavo.gybooster.R;
import com.ps.share.ShareProActivity;
import app.share.BaseShareImageView;
import model.ShareContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareImageTask extends AsyncTask<Void, Void, Boolean> {
    public final ShareContent shareData;
    public final ShareProActivity activity;

    public ShareImageTask(ShareProActivity activity, ShareContent shareData) {
        this.activity = activity;
        this.shareData = shareData;

    }

    @Override
    public final Boolean doInBackground(Void[] params) {
        // Prepare intent.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        Intent chooser;
        // imageMode is read from the activity when the task runs, not from shareData.
        if (!activity.imageMode) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareData.url);
            shareIntent.setType("text/plain");
            chooser = Intent.createChooser(shareIntent, "分享链接");
        } else {
            // Save image to cache directory.
            String path = activity.getCacheDir() + "/shared_images";
            File dir = new File(path);
            // If the folder is absent and mkdirs fails, the task ends with false before any file
            // is opened.
            if (!dir.exists()) {
                boolean result = dir.mkdirs();
                if (!result) {
                    return false;
                }
            }
            // A fixed name means each image share overwrites the previous image.png in that
            // folder.
            String name = "image.png";
            // An IOException or a failed compress fails the share.
            try (FileOutputStream out = new FileOutputStream(path + "/" + name)) {
                // The stream is opened first, so image.png is created or truncated even when the
                // source view or its capture then turns out to be null.
                BaseShareImageView<?> container = ShareProActivity.currentSource(activity);
                if (container == null) {
                    return false;
                }
                Bitmap screenView = container.captureView();
                if (screenView == null) {
                    return false;
                }
                // PNG is lossless, so the quality value 100 has no effect. A false return means
                // the bitmap was not written, and the share fails.
                if (!screenView.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            File file = new File(dir, name);
            // The authority is the package name plus .share.provider: for package a.b it is
            // a.b.share.provider, and it must match a declared FileProvider.
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".share.provider", file);
            if (contentUri == null) {
                return false;
            }
            // Prepare share intent.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            chooser = Intent.createChooser(shareIntent, "分享图片");
        }
        // Start share action.
        try {
            // The chooser slides in from the bottom. If starting with these options throws
            // IllegalArgumentException, it is started again without options and the same
            // transition is set after that start.
            ActivityOptions options =
                    ActivityOptions.makeCustomAnimation(activity,
                            R.anim.share_library_enter_from_bottom, 0);
            activity.startActivity(chooser, options.toBundle());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Start share action with common animation.
            activity.startActivity(chooser);
            activity.overridePendingTransition(R.anim.share_library_enter_from_bottom, 0);
        }
        // True is returned once the chooser has started.
        return true;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Notify share failed.
        if (!result) {
            Toast.makeText(activity, R.string.share_library_share_failed, Toast.LENGTH_SHORT).show();
        }
        // Dismiss loading dialog.
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onPreExecute() {
        // Runs on the calling thread before doInBackground starts, so the dialog is showing before
        // capture begins.
        super.onPreExecute();
        // Show loading dialog.
        activity.showLoadingDialog();
    }
}
