package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files handed to other apps (WeChat, QQ). They are written under the share directory, which the
 * share.provider FileProvider serves.
 */
public final class ShareFileUtils {
    /**
     * WeChat and Weibo refuse thumbnails over 32 KB.
     */
    private static final int THUMB_LIMIT = 32 * 1024;

    private ShareFileUtils() {
    }

    /**
     * The external cache (readable by other apps on old devices) when mounted, else the cache.
     */
    public static File shareDir(Context context) {
        File base = context.getExternalCacheDir();
        File dir = base != null ? new File(base, "share") : new File(context.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Copies the content behind uri into the share directory; its absolute path, or null.
     */
    public static String copyUriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = new File(shareDir(context), "screenshot_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes the bitmap as JPEG into the share directory. A saveable picture gets its own file;
     * any other overwrites the one temporary file. Its absolute path, or null.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, boolean saveable) {
        if (bitmap == null) {
            return null;
        }
        String name = saveable ? "share_" + System.currentTimeMillis() + ".jpg" : "share_image.jpg";
        File file = new File(shareDir(context), name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * JPEG bytes of a thumbnail, with the quality lowered until they fit in 32 KB.
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        byte[] bytes;
        int quality = 90;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > THUMB_LIMIT && quality > 0);
        return bytes;
    }
}
