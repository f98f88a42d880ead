package generator;

import android.os.AsyncTask;

import app.share.NormalShareImageView;

import com.ps.share.ShareProActivity;

import model.BillboardShareData;
import model.ShareContent;
import model.ShareImageData;

/**
 * Builds the share picture of the current content: its image with a billboard of app icon,
 * slogan and a QR code of the link. Loading runs in the background; the views are filled on the
 * main thread before the callback hears of it.
 */
public final class GenerateImageTask extends AsyncTask<ShareImageData, Void, Boolean> {
    public final ShareProActivity activity;
    public final ImageGenerator.Callback callback;
    public NormalShareImageView view;

    public GenerateImageTask(ShareProActivity activity, ImageGenerator.Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        activity.showLoadingDialog();
        view = new NormalShareImageView(activity);
    }

    @Override
    public final Boolean doInBackground(ShareImageData... params) {
        ShareImageData imageData = params[0];
        ShareContent content = activity.shareContent;
        BillboardShareData data = new BillboardShareData();
        // The picture is the content's image, else its thumbnail; the image sheet shown next
        // needs it as imageUrl.
        if (content.imageUrl == null) {
            content.imageUrl = content.thumbUrl;
        }
        data.imageUrl = content.imageUrl;
        data.appIconUrl = imageData.appIcon;
        data.slogan = imageData.slogan;
        // The QR code carries the given content, else the share link.
        data.shareUrl = imageData.qrContent != null ? imageData.qrContent : content.url;
        view.bind(data);
        return view.canSaveAlbum();
    }

    @Override
    public final void onPostExecute(Boolean result) {
        activity.dismissLoadingDialog();
        if (result) {
            view.refreshViews();
            callback.onSuccess(view);
        } else {
            callback.onFailure();
        }
    }
}
