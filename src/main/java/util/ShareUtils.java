package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers of the share sheet: bitmap loading from any source, activity state, text checks.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * Loads a bitmap from a content:// or file:// URI, an http(s) URL or a plain path. Width and
     * height 0 keep the natural size; otherwise the bitmap is scaled to exactly that size. Null on
     * any failure. Blocks, so call it off the main thread.
     */
    public static Bitmap loadBitmap(Context context, String source, int width, int height) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static InputStream open(Context context, String source) throws Exception {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                return null;
            }
            return connection.getInputStream();
        }
        if (source.startsWith("file://")) {
            return new FileInputStream(Uri.parse(source).getPath());
        }
        if (source.startsWith("content://") || source.startsWith("android.resource://")) {
            return context.getContentResolver().openInputStream(Uri.parse(source));
        }
        return new FileInputStream(source);
    }

    /**
     * True while the activity can still start others and show dialogs.
     */
    public static boolean isContextValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }
}
