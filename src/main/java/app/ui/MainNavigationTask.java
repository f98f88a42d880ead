/*
 * Runs the handoff from the splash screen to the main screen. If the fragment in R.id.main of the
 * splash fragment's parent manager is a MainFragment, it clears the cached share content and
 * registers a share request. It then handles a deep link from the activity's intent and, for a
 * MainActivity, registers a version check. Each request is registered with EventBusRegistry
 * together with the splash fragment or activity it belongs to.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.rensavo.gybooster.R;
import com.rensavo.gybooster.ui.MainActivity;
import com.rensavo.gybooster.ui.MainFragment;
import com.rensavo.gybooster.ui.SplashFragment;

import app.bridge.ConfigHolder;
import app.event.EventBusRegistry;
import app.logging.Logger;
import app.request.ShareRequest;
import app.request.VersionRequest;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationTask implements Runnable {
    public final SplashFragment $fragment;

    public MainNavigationTask(SplashFragment splashFragment) {
        this.$fragment = splashFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashFragment splashFragment = this.$fragment;
        int flag = SplashFragment.NO_UPGRADE_FLAG;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        Logger.log("显示主界面", null, 6);
        // Share content is cleared before the new request is registered, so earlier content is not
        // left in place.
        if (splashFragment.getParentFragmentManager().findFragmentById(R.id.main) instanceof MainFragment) {
            ConfigHolder.setShareContent(null);
            ShareRequest shareRequest = new ShareRequest(new ShareCallback(splashFragment));
            EventBusRegistry eventBusRegistry = EventBusRegistry.INSTANCE;
            EventBusRegistry.register(shareRequest, splashFragment);
        }
        // When getActivity() returns null, neither the deep link nor the version check runs.
        FragmentActivity activity = splashFragment.getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    Logger.log("处理DeepLink " + data, null, 6);
                    AppUtils.handleDeepLink(activity, data);
                }
            }
            // The version check needs a MainActivity for its callback. Other activity types still
            // get deep-link handling but no check.
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                Logger.log("检查版本更新", null, 6);
                VersionRequest versionRequest = new VersionRequest(new VersionCheckCallback(mainActivity));
                EventBusRegistry eventBusRegistry2 = EventBusRegistry.INSTANCE;
                EventBusRegistry.register(versionRequest, mainActivity);
            }
        }
    }
}
