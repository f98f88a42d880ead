/*
 * Drives the boost toggle and mode hint of a MainFragment from a lock flag, and finishes
 * Crashlytics analytics wiring once the analytics connector resolves. A true flag disables the
 * toggle and shows a grey connecting hint. A false flag re-enables it and restores its state from
 * AccState.connected. The first change only marks the fragment ready for VPN work. Later unlocks
 * may run the mainland notice or a pending VPN navigation, then refresh the hint in blue. handle
 * registers a listener and, on success, swaps the proxy's breadcrumb source and event logger
 * together.
 */
package app.ui;

import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.CrashlyticsAnalyticsListener;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.response.Boost;
import com.rensavo.gybooster.response.Config;
import com.rensavo.gybooster.ui.MainFragment;
import com.rensavo.gybooster.widget.BoostToggleView;
import com.rensavo.gybooster.widget.ToggleState;

import app.log.AccModeEntranceShowEvent;
import app.log.BaseLog;
import app.logging.Logger;
import app.vpn.network.AccState;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class plays two roles. As a LiveData observer, target must be a MainFragment. As a
 * provider callback, it must be an AnalyticsDeferredProxy. Each method casts $fragment to its own
 * type, so pairing it with the wrong object throws ClassCastException.
 */
public final class BoostStateObserver implements androidx.lifecycle.Observer, Deferred.DeferredHandler {
    public final Object $fragment;

    public BoostStateObserver(Object obj) {
        this.$fragment = obj;
    }

    // Registers the Crashlytics analytics listener once the connector is available.
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // The event logger wraps the connector and the listener will receive its events. If
        // neither origin accepts the listener, the proxy keeps its current receivers and only a
        // warning is logged at the end.
        AnalyticsDeferredProxy proxy = (AnalyticsDeferredProxy) this.$fragment;
        com.google.firebase.crashlytics.internal.Logger logger = com.google.firebase.crashlytics.internal.Logger.getLogger();
        logger.d("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        CrashlyticsOriginAnalyticsEventLogger eventLogger = new CrashlyticsOriginAnalyticsEventLogger(connector);
        CrashlyticsAnalyticsListener listener = new CrashlyticsAnalyticsListener();
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", listener);
        // A null handle means the "clx" origin was refused, so registration is retried under
        // "crash". A non-null handle from that fallback triggers the update warning.
        if (handle == null) {
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.registerAnalyticsConnectorListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.");
            BreadcrumbAnalyticsEventReceiver breadcrumbReceiver = new BreadcrumbAnalyticsEventReceiver();
            // The blocking logger becomes both the listener's origin receiver and the proxy's
            // event logger, which BoostRunningObserver.logEvent reads on every call.
            BlockingAnalyticsEventLogger blockingLogger = new BlockingAnalyticsEventLogger(eventLogger);
            // Both receivers are replaced inside one block synchronized on proxy. Any other block
            // synchronized on proxy therefore sees the old pair or the complete new pair. Handlers
            // already held in proxy.breadcrumbHandlerList are copied into the new receiver before it is published.
            synchronized (proxy) {
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.breadcrumbHandlerList) {
                    breadcrumbReceiver.registerBreadcrumbHandler(handler);
                }
                listener.breadcrumbEventReceiver = breadcrumbReceiver;
                listener.crashlyticsOriginEventReceiver = blockingLogger;
                proxy.breadcrumbSource = breadcrumbReceiver;
                proxy.analyticsEventLogger = blockingLogger;
            }
            return;
        }
        logger.w("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * obj is the lock flag: true while a connection is being set up, false once it settles. A null
     * value throws when it is unboxed on the first line below.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainFragment mainFragment = (MainFragment) this.$fragment;
        int i2 = MainFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        mainFragment.getBinding().boostToggle.setEnabled(!((Boolean) obj).booleanValue());
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = null;
        if (booleanValue) {
            Logger.log("锁定加速按钮", null, 6);
            AccState accState = AccState.INSTANCE;
            // The connecting look is applied only when connected is exactly FALSE. TRUE or null
            // leaves the toggle state and hint as they were.
            if (Intrinsics.areEqual(AccState.connected.getValue(), Boolean.FALSE)) {
                mainFragment.getBinding().boostToggle.setState(ToggleState.CONNECTING);
                TextView textView = mainFragment.getBinding().accModeHint;
                BaseLog.log(new AccModeEntranceShowEvent());
                textView.setBackgroundResource(R.drawable.shape_acc_mode_hint_gray);
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.acc_mode_hint_text_gray));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_gray, 0);
                Object[] args = new Object[1];
                Config.AccMode accMode = AccState.accMode;
                args[0] = accMode != null ? accMode.getTitle() : null;
                // The mode title, or null when no mode is set, is filled in by getString. The
                // following String.format gets an empty argument array and formats the filled text
                // once more.
                String z2 = mainFragment.getString(R.string.connecting_acc_mode, args);
                Intrinsics.checkNotNullExpressionValue(z2, "getString(\n             …                        )");
                String format = String.format(z2, Arrays.copyOf(new Object[0], 0));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
                textView.setClickable(false);
            }
        } else {
            Logger.log("解锁加速按钮", null, 6);
            BoostToggleView boostToggleView = mainFragment.getBinding().boostToggle;
            AccState accState2 = AccState.INSTANCE;
            // Unlocking shows CONNECTED only when connected is exactly TRUE. Both false and null
            // give DISCONNECT.
            boostToggleView.setState(Intrinsics.areEqual(AccState.connected.getValue(), Boolean.TRUE) ? ToggleState.CONNECTED : ToggleState.DISCONNECT);
        }
        // Whatever the flag, the first change only sets readyForVpn, which BoostRunningObserver
        // checks before showing dialogs. The steps below run on later changes that unlock.
        if (!mainFragment.readyForVpn) {
            mainFragment.readyForVpn = true;
        } else if (!((Boolean) obj).booleanValue()) {
            Boost boost = AccState.INSTANCE.currentBoost();
            // A mainland client gets the notice task. Otherwise a pending VPN request is navigated
            // to only while autoToggleOn is false, and vpnRequested is cleared first so the
            // request is acted on once.
            if (boost != null && boost.isClientInMainland()) {
                // Whether this task runs now or waits in pendingRunnables depends on whether the child
                // manager's state is saved. The pending VPN runnable below is handled the same way.
                MainlandNoticeOrLeaveSplashTask mainlandTask = new MainlandNoticeOrLeaveSplashTask(mainFragment, 1);
                if (mainFragment.getChildFragmentManager().isStateSaved()) {
                    mainFragment.pendingRunnables.add(mainlandTask);
                } else {
                    mainlandTask.run();
                }
            } else if (!mainFragment.autoToggleOn && mainFragment.vpnRequested) {
                mainFragment.vpnRequested = false;
                NavigationRunnable fragmentRunnable = new NavigationRunnable(mainFragment, 0);
                if (mainFragment.getChildFragmentManager().isStateSaved()) {
                    mainFragment.pendingRunnables.add(fragmentRunnable);
                } else {
                    fragmentRunnable.run();
                }
            }
            // Disconnected and not boosting shows the last-used mode. Any other state, including a
            // null connected value, shows the boosting text. Both branches make the hint blue and
            // clickable and differ only in the string resource.
            if (Intrinsics.areEqual(AccState.connected.getValue(), Boolean.FALSE) && !AccState.boosting) {
                TextView textView2 = mainFragment.getBinding().accModeHint;
                textView2.setTextColor(ContextCompat.getColor(textView2.getContext(), R.color.acc_mode_hint_text_blue));
                textView2.setBackgroundResource(R.drawable.shape_acc_mode_hint_blue);
                String y2 = mainFragment.getString(R.string.last_acc_mode);
                Intrinsics.checkNotNullExpressionValue(y2, "getString(R.string.last_acc_mode)");
                Object[] args2 = new Object[1];
                Config.AccMode accMode2 = AccState.accMode;
                args2[0] = accMode2 != null ? accMode2.getTitle() : str;
                String format2 = String.format(y2, Arrays.copyOf(args2, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                textView2.setText(format2);
                textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_blue, 0);
                textView2.setClickable(true);
            } else {
                TextView textView3 = mainFragment.getBinding().accModeHint;
                textView3.setTextColor(ContextCompat.getColor(textView3.getContext(), R.color.acc_mode_hint_text_blue));
                textView3.setBackgroundResource(R.drawable.shape_acc_mode_hint_blue);
                String y3 = mainFragment.getString(R.string.boosting_acc_mode);
                Intrinsics.checkNotNullExpressionValue(y3, "getString(R.string.boosting_acc_mode)");
                Object[] args3 = new Object[1];
                Config.AccMode accMode3 = AccState.accMode;
                args3[0] = accMode3 != null ? accMode3.getTitle() : str;
                String format3 = String.format(y3, Arrays.copyOf(args3, 1));
                Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                textView3.setText(format3);
                textView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_next_blue, 0);
                textView3.setClickable(true);
            }
        }
    }
}
