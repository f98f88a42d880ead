// Stand-in for the Facebook SDK's ShareDialog: with the Facebook app installed, hands a link or photo to it
// with an ACTION_SEND started for result.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ShareDialog extends FacebookDialogBase {
    public static final String FACEBOOK = "com.facebook.katana";

    public ShareDialog(Activity activity) {
        super(activity, 0xface);
    }

    /**
     * This stub needs the Facebook app to be installed, whereas the SDK's dialog can fall back to
     * a web share.
     */
    @Override
    public boolean canShow(Object content) {
        if (!(content instanceof ShareLinkContent) && !(content instanceof SharePhotoContent)) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void show(Object content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(FACEBOOK);
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(link.contentUrl));
            if (link.quote != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, link.quote);
            }
        } else {
            SharePhotoContent photos = (SharePhotoContent) content;
            if (photos.photos.isEmpty()) {
                return;
            }
            File dir = new File(activity.getCacheDir(), "shared_images");
            File file = new File(dir, "facebook.png");
            try {
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // Only the first photo is shared here, while the SDK shares every photo in the
                    // content.
                    photos.photos.get(0).bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Exception e) {
                return;
            }
            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".share.provider", file);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
