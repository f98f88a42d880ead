// Stand-in for Lottie's logger (utils.Logger), which DrawableAssets (Lottie's font asset manager) warns through.
package app.anim;

import android.util.Log;

public final class AnimationLog {
    private AnimationLog() {
    }

    public static void warn(String message) {
        Log.w("LOTTIE", message);
    }
}
