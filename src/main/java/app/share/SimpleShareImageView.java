/*
 * Share image that is a single picture. captureView returns the bitmap at the data's imageUrl, or
 * decodes the named asset when that fails. renderQrCode ignores the platform and adds no QR code.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rensavo.gybooster.R;

import java.io.IOException;
import java.io.InputStream;

import model.SimpleShareData;

public final class SimpleShareImageView extends BaseShareImageView<SimpleShareData> {
    public final String assetName;

    public SimpleShareImageView(Context context, String assetName) {
        super(context);
        this.assetName = assetName;
    }

    @Override
    public final Bitmap renderQrCode(String platform) {
        return captureView();
    }

    // Falls back to the bundled asset when the image cannot be loaded
    @Override
    public final Bitmap captureView() {
        // Data must be bound first, since this reads imageUrl from it.
        Bitmap loadLocalBitmap = loadLocalBitmap(((SimpleShareData) this.data).imageUrl);
        if (loadLocalBitmap == null && this.assetName != null) {
            try (InputStream asset = this.context.getAssets().open(this.assetName)) {
                loadLocalBitmap = BitmapFactory.decodeStream(asset);
            } catch (IOException e) {
                // An unreadable asset is printed to the error stream, and the method returns null.
                e.printStackTrace();
            }
        }
        return loadLocalBitmap;
    }

    @Override
    public final void refreshViews() {
    }

    @Override
    public final boolean isSaveable() {
        return false;
    }

    @Override
    public final boolean canSaveAlbum() {
        // Decodes the whole image only to check that one can be produced.
        return captureView() != null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.share_library_layout_share_image_simple;
    }
}
