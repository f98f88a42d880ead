// Stand-in for the image-loading library the app bundles, under its obfuscated name da.d (getInstance is c(),
// loadImage(uri, size, options, listener) is d()): loads a URL or file into a Bitmap off the main thread.
package da;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.BitmapCallback;

/**
 * The app's image loader: loads a URL (http/https) or a file path into a Bitmap on a background
 * thread and delivers it, or null on failure, to the callback on the main thread.
 */
public final class d {
    private static final d INSTANCE = new d();

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The shared loader. */
    public static d c() {
        return INSTANCE;
    }

    /** Loads uri; the image size and display options (always null at the callers) are not used. */
    public final void d(String uri, Object imageSize, Object options, BitmapCallback callback) {
        executor.execute(() -> {
            Bitmap bitmap = load(uri);
            if (callback != null) {
                mainHandler.post(() -> callback.onBitmapLoaded(bitmap));
            }
        });
    }

    private static Bitmap load(String uri) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return null;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(in);
                    }
                } finally {
                    connection.disconnect();
                }
            }
            return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
        } catch (Exception e) {
            return null;
        }
    }
}
