// Stand-in for the Facebook SDK's ShareDialog (obfuscated t4.b_2): with the Facebook app
// installed, hands a link or photo to it with an ACTION_SEND started for result.
package t4;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class b_2 extends g4.j_2 {
    public static final String FACEBOOK = "com.facebook.katana";

    public b_2(Activity activity) {
        super(activity, 0xface);
    }

    @Override
    public boolean e(Object content) {
        if (!(content instanceof s4.f_2) && !(content instanceof s4.t)) {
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
    public void h(Object content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(FACEBOOK);
        if (content instanceof s4.f_2) {
            s4.f_2 link = (s4.f_2) content;
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(link.contentUrl));
            if (link.quote != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, link.quote);
            }
        } else {
            s4.t photos = (s4.t) content;
            if (photos.photos.isEmpty()) {
                return;
            }
            File dir = new File(activity.getCacheDir(), "shared_images");
            File file = new File(dir, "facebook.png");
            try {
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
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
        activity.startActivityForResult(intent, c);
    }
}
