package app.bridge;

import android.content.Context;

import app.share.SimpleShareImageView;
import callback.ShareCallback;
import callback.ShareEventListener;
import com.ps.share.ShareProActivity;
import model.ShareContent;
import model.SimpleShareData;

/**
 * Opens the share sheet for content that carries a ready-made picture: the picture (or the bundled
 * asset when it cannot be loaded) is shown and shared through a SimpleShareImageView.
 */
public final class ImageShareLauncher {
    public static void start(Context context, String assetName, ShareContent content, SimpleShareData image,
                             ShareCallback callback, ShareEventListener listener) {
        SimpleShareImageView imageView = new SimpleShareImageView(context, assetName);
        imageView.bind(image);
        ShareProActivity.startShare(context, content, imageView, callback, listener, null);
    }

    private ImageShareLauncher() {
    }
}
