/*
 * Reacts to changes in the boost running flag by updating a MainFragment's description text and
 * animation speed. Once the fragment is ready for VPN work, it picks at most one dialog per
 * change: the success dialog or a share prompt at configured success counts while running, or a
 * rating prompt after enough accumulated boost time once stopped. The success counter, rating
 * flags and timestamps live in ConfigHolder's preferences. The other two methods only forward to
 * the wrapped proxy or reference.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.response.Config;
import com.rensavo.gybooster.ui.MainFragment;

import app.bridge.ConfigHolder;
import app.common.AttributionTracker;
import app.logging.Logger;
import app.vpn.network.AccState;

import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.SentryTracer;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class plays three roles, depending on what $fragment holds. It is a LiveData observer over
 * a MainFragment, an AnalyticsEventLogger over an AnalyticsDeferredProxy, and a Sentry
 * ScopeCallback over an AtomicReference. A wrong pairing throws ClassCastException.
 */
public final class BoostRunningObserver implements androidx.lifecycle.Observer, AnalyticsEventLogger, ScopeCallback {
    public final Object $fragment;

    public BoostRunningObserver(Object obj) {
        this.$fragment = obj;
    }

    /**
     * Reads the proxy's analyticsEventLogger at each call, so a logger swapped in later by
     * BoostStateObserver.handle is used for every event after the swap.
     */
    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public final void logEvent(Bundle bundle) {
        ((AnalyticsDeferredProxy) this.$fragment).analyticsEventLogger.logEvent(bundle);
    }

    /**
     * obj is the Boolean running flag, and a null value fails the not-null check below. The text
     * and animation updates always run, but the dialog logic runs only after readyForVpn is set,
     * which BoostStateObserver.onChanged does on its first change.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainFragment mainFragment = (MainFragment) this.$fragment;
        int i2 = MainFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(obj, "running");
        Logger.log(((Boolean) obj).booleanValue() ? "加速为运行状态" : "加速为非运行状态", null, 6);
        mainFragment.getBinding().boostDesc.setText(((Boolean) obj).booleanValue() ? R.string.boosted_desc : R.string.boost_desc);
        // Running plays the animation ten times faster, at 10.0 against 1.0.
        mainFragment.getBinding().speedAnimation.setSpeed(((Boolean) obj).booleanValue() ? 10.0f : 1.0f);
        if (mainFragment.readyForVpn) {
            if (((Boolean) obj).booleanValue()) {
                SharedPreferences preferences = ConfigHolder.getPreferences();
                boolean allowShareAlert = preferences.getBoolean("allow_to_show_share_alert", true);
                int successCount;
                // The success count advances only while share alerts are allowed. For example, a
                // stored 2 becomes 3, and 3 is the value compared with the share array.
                if (allowShareAlert) {
                    successCount = ConfigHolder.getPreferences().getInt("number_of_boost_success", 0) + 1;
                    SharedPreferences.Editor editor = ConfigHolder.getPreferences().edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "editor");
                    editor.putInt("number_of_boost_success", successCount);
                    editor.apply();
                } else {
                    successCount = 0;
                }
                // The success dialog takes precedence. While it is enabled the share prompt is
                // never reached, even when the count matches.
                if (ConfigHolder.getPreferences().getBoolean("allow_to_show_acc_success", true)) {
                    new AccSuccessDialog().show(mainFragment.getChildFragmentManager(), null);
                } else if (allowShareAlert) {
                    // The share alert is only shown at the configured success counts.
                    int[] intArray = mainFragment.getResources().getIntArray(R.array.when_to_show_share_alert);
                    Intrinsics.checkNotNullExpressionValue(intArray, "resources.getIntArray(R.…when_to_show_share_alert)");
                    int length = intArray.length;
                    int index = 0;
                    // Linear search for successCount that leaves index at the first match or at
                    // -1. With an array of {1, 5, 10}, a count of 5 gives index 1 and shows the
                    // share dialog, while a count of 4 gives -1 and shows nothing.
                    while (true) {
                        if (!(index < length)) {
                            index = -1;
                            break;
                        } else {
                            if (successCount == intArray[index]) {
                                break;
                            }
                            index++;
                        }
                    }
                    if ((index < 0 ? 0 : 1) != 0) {
                        new ShareDialogFragment().show(mainFragment.getChildFragmentManager(), null);
                    }
                }
            }
            // The rating prompt is considered only when the flag says stopped and
            // AccState.boosting is also false.
            if (!((Boolean) obj).booleanValue() && !AccState.boosting) {
                // Release builds need one hour of accumulated boost time (3600000 ms) and one week
                // (604800000 ms) since the last guide alert. Other builds use 6 and 60 seconds.
                int minBoostTime = AttributionTracker.isRelease() ? 3600000 : 6000;
                int alertInterval = AttributionTracker.isRelease() ? 604800000 : 60000;
                // All three must hold: rate not yet clicked, accumulated time at or above the
                // minimum, and the interval since guide_alert_show_time elapsed. A missing show
                // time reads as 0, so the interval is met the first time.
                if (!ConfigHolder.getPreferences().getBoolean("whether_click_rate", false) && ConfigHolder.getPreferences().getLong("accumulated_boost_time", 0) >= minBoostTime && System.currentTimeMillis() - ConfigHolder.getPreferences().getLong("guide_alert_show_time", 0) >= alertInterval) {
                    // The dialog also needs a loaded config whose rating section exists and is
                    // enabled. Every return here simply ends the method.
                    Config c2 = ConfigHolder.getConfig();
                    if (c2 != null) {
                        Config.Rating rating = c2.getRating();
                        if (rating != null && rating.getEnable()) {
                            new RateDialogFragment().show(mainFragment.getChildFragmentManager(), null);
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override // io.sentry.ScopeCallback
    public final void run(Scope scope) {
        SentryTracer.a((AtomicReference) this.$fragment, scope);
    }
}
