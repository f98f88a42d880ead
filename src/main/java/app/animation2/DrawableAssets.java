/*
 * Sets up asset lookup for a drawable: empty font and image maps, a reusable pair for font
 * lookups, ".ttf" as the default font extension, and an AssetManager taken from the view hosting
 * the callback.
 */
package app.animation2;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;

import app.anim.AnimationLog;

public final class DrawableAssets {
    public final MutablePair<String> fontCache;
    public String fontExtension;
    public final HashMap fontMap;
    public final HashMap imageAssets;
    public final AssetManager assetManager;

    public DrawableAssets(Drawable.Callback callback) {
        fontCache = new MutablePair<>();
        imageAssets = new HashMap();
        fontMap = new HashMap();
        fontExtension = ".ttf";
        // Only a View callback supplies a Context; any other callback, including null, logs a
        // warning and leaves assetManager null.
        if (!(callback instanceof View)) {
            String warnMsg = "LottieDrawable must be inside of a view for images to work.";
            AnimationLog.warn(warnMsg);
            assetManager = null;
        } else {
            assetManager = ((View) callback).getContext().getAssets();
        }
    }
}
