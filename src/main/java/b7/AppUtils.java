package b7;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

/** findChildViewById and the deep-link helpers under the name BoostToggleView and WXEntryActivity import. */
public final class AppUtils {
    private AppUtils() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return app.util.AppUtilKt.findChildViewById(rootView, id);
    }

    public static boolean isDeepLink(Uri uri) {
        return app.util.AppUtils.isDeepLink(uri);
    }

    public static void openDeepLink(Activity activity, Uri uri) {
        app.util.AppUtils.openDeepLink(activity, uri);
    }
}
