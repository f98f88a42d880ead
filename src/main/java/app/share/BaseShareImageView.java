/*
 * Base for views that render share data into a bitmap. The constructor inflates the subclass
 * layout, and bind stores the data and trims the billboard. canSaveAlbum preloads bitmaps into
 * bitmapCache, keyed by URL or path, and refreshViews copies them into the views; captureView or
 * renderQrCode then produces the final image. createQrCode turns a share URL tagged with the
 * target platform into a black-and-white QR bitmap.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.rensavo.gybooster.R;

import util.Logger;

import app.log.StringFormatter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;

import model.ShareData;

import com.google.zxing.common.BitMatrix;

import util.ShareUtils;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.HashMap;

public abstract class BaseShareImageView<T extends ShareData> {
    /**
     * Maps an image path or share URL to its loaded bitmap; an entry is null when loading failed.
     */
    public HashMap bitmapCache = new HashMap();
    public Context context;
    public T data;
    public View rootView;

    public abstract Bitmap captureView();

    public abstract boolean canSaveAlbum();

    public abstract int getLayoutId();

    public abstract boolean isSaveable();

    public abstract void refreshViews();

    public abstract Bitmap renderQrCode(String platform);

    public BaseShareImageView(Context context) {
        // getLayoutId is an abstract call made from this constructor, before subclass fields are
        // initialized, so subclasses must return a constant from it.
        this.context = context.getApplicationContext();
        this.rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    public void bind(T data) {
        this.data = data;
        updateBillboardVisibility();
    }

    public final <V extends View> V findView(int id) {
        return this.rootView.findViewById(id);
    }

    public final Bitmap loadLocalBitmap(String path) {
        // A null path yields null, which cacheBitmap then records as a failed load.
        if (path == null) {
            return null;
        }
        return ShareUtils.loadBitmap(this.context, path, 0, 0);
    }

    // Hides the billboard when the share data lacks a link or slogan
    public final boolean updateBillboardVisibility() {
        View billboard = findView(R.id.billboard);
        boolean visible = false;
        // Once hidden, the billboard stays hidden, and every later call returns false. Data must be
        // bound while the billboard is visible.
        if (billboard != null && billboard.getVisibility() == View.VISIBLE) {
            T current = this.data;
            if (current.shareUrl != null && current.slogan != null) {
                visible = true;
            }
            if (!visible) {
                billboard.setVisibility(View.GONE);
            }
        }
        return visible;
    }

    public final boolean cacheBitmap(String key, Bitmap bitmap) {
        // A null key means nothing needs loading and counts as success. Otherwise the bitmap is
        // stored even when null, and the result says whether it loaded.
        if (key == null) {
            return true;
        }
        this.bitmapCache.put(key, bitmap);
        return bitmap != null;
    }

    public final Bitmap createQrCode(String url, String platform) {
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        if (url == null) {
            return null;
        }
        // The platform is added as a query parameter: page gives
        // page?from_share_platform=SAVE_ALBUM, and page?id=7 gives
        // page?id=7&from_share_platform=SAVE_ALBUM.
        if (url.contains("?")) {
            url = StringFormatter.concat(url, "&from_share_platform=", platform);
        } else {
            url = StringFormatter.concat(url, "?from_share_platform=", platform);
        }
        // Both sides use the same 54 value, so the requested code is square.
        int qrWidth = Logger.dpToPx(this.context, 54.0f);
        int qrHeight = Logger.dpToPx(this.context, 54.0f);
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        if (url.length() != 0) {
            EnumMap enumMap = new EnumMap(EncodeHintType.class);
            enumMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Level L has the lowest error correction, which leaves the most room for data in a
            // small code.
            enumMap.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            BitMatrix matrix;
            try {
                matrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, qrWidth, qrHeight, enumMap);
            } catch (Exception unused) {
                return null;
            }
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are row-major: module (x, y) lands at y * width + x, black when set and white
            // otherwise, matching the stride passed to setPixels.
            int[] pixels = new int[(width * height)];
            for (int y = 0; y < height; y++) {
                int rowOffset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[rowOffset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return createBitmap;
        } else {
            throw new IllegalArgumentException("Illegal encode content");
        }
    }
}
