/*
 * Share image with a main picture plus an optional billboard holding an app icon, a QR code and a
 * slogan. canSaveAlbum loads the image and, when the billboard is shown, the icon and a QR code
 * into bitmapCache. refreshViews then puts the cached bitmaps into the views, and captureView lays
 * the layout out at screen width and draws it into a bitmap. renderQrCode rebuilds the QR for the
 * given platform before capturing.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavo.gybooster.R;

import model.BillboardShareData;
import model.ShareData;

import java.util.HashMap;

public final class NormalShareImageView extends BaseShareImageView {
    /**
     * These initializers run after the superclass constructor has inflated rootView, so findView
     * already sees the layout.
     */
    public ImageView appIconView = ((ImageView) findView(R.id.app_icon));
    public View billboardView = findView(R.id.billboard);
    public ImageView imageView = ((ImageView) findView(R.id.image));
    public ImageView qrCodeView = ((ImageView) findView(R.id.qr_code));
    public TextView sloganView = ((TextView) findView(R.id.slogan));

    public NormalShareImageView(Context context) {
        super(context);
    }

    @Override
    public final void bind(ShareData shareData) {
        // The data must be a BillboardShareData; other ShareData types fail this cast.
        this.data = (BillboardShareData) shareData;
        updateBillboardVisibility();
        if (!updateBillboardVisibility()) {
            this.billboardView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isSaveable() {
        return true;
    }

    @Override
    public final Bitmap renderQrCode(String platform) {
        // The QR code is rebuilt only while the billboard is visible, tagged with the caller's
        // platform rather than the SAVE_ALBUM one cached earlier.
        if (updateBillboardVisibility()) {
            this.qrCodeView.setImageBitmap(createQrCode(((BillboardShareData) this.data).shareUrl, platform));
        }
        return captureView();
    }

    @Override
    public final Bitmap captureView() {
        View view = this.rootView;
        Context context = view.getContext();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Width is exactly the screen width. Height is AT_MOST 536870911, the largest size a
        // MeasureSpec holds, so it wraps its content.
        view.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
        // The view was inflated without a parent, so it is measured and laid out here; the
        // getWidth and getHeight read next come from this layout call.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    @Override
    public final void refreshViews() {
        BillboardShareData billboardShareData = (BillboardShareData) this.data;
        HashMap hashMap = this.bitmapCache;
        // Bitmaps are looked up by the same keys canSaveAlbum cached them under, so canSaveAlbum
        // must run first or the views receive null.
        this.imageView.setImageBitmap((Bitmap) hashMap.get(billboardShareData.imageUrl));
        if (updateBillboardVisibility()) {
            this.appIconView.setImageBitmap((Bitmap) hashMap.get(billboardShareData.appIconUrl));
            this.qrCodeView.setImageBitmap((Bitmap) hashMap.get(billboardShareData.shareUrl));
            this.sloganView.setText(billboardShareData.slogan);
        }
    }

    // Loads and caches every bitmap the share image needs; false if any is missing
    @Override
    public final boolean canSaveAlbum() {
        BillboardShareData billboardShareData = (BillboardShareData) this.data;
        String imageUrl = billboardShareData.imageUrl;
        boolean cacheBitmap = cacheBitmap(imageUrl, loadLocalBitmap(imageUrl));
        // Each later load runs only if every earlier one succeeded. For example, a missing icon
        // returns false and skips building the QR code, while a null URL counts as success through
        // cacheBitmap.
        if (updateBillboardVisibility()) {
            if (!cacheBitmap) {
                cacheBitmap = false;
            } else if (!cacheBitmap(billboardShareData.appIconUrl, loadLocalBitmap(billboardShareData.appIconUrl))) {
                cacheBitmap = false;
            }
            if (cacheBitmap) {
                String shareUrl = billboardShareData.shareUrl;
                cacheBitmap = cacheBitmap(shareUrl, createQrCode(shareUrl, "SAVE_ALBUM"));
            }
        }
        return cacheBitmap;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.share_library_layout_share_image_normal;
    }
}
