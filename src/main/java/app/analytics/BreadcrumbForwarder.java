/*
 * Turns Firebase Analytics events into Crashlytics breadcrumbs. Crashlytics passes a handler to
 * registerBreadcrumbHandler. Each later onEvent serializes the event name and bundle to JSON and
 * gives it to that handler with a "$A$:" prefix.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class BreadcrumbForwarder implements AnalyticsEventReceiver, BreadcrumbSource {
    public BreadcrumbHandler breadcrumbHandler;

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        this.breadcrumbHandler = breadcrumbHandler;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        // Events that arrive before registerBreadcrumbHandler are dropped silently.
        BreadcrumbHandler handler = this.breadcrumbHandler;
        if (handler != null) {
            try {
                handler.handleBreadcrumb("$A$:" + toJsonEvent(name, bundle));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    public static String toJsonEvent(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            // Each bundle value is put as-is, so name "purchase" with value=5 gives
            // {"name":"purchase","parameters":{"value":5}}. A value JSONObject rejects, such as a
            // NaN double, raises the JSONException that onEvent logs.
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }
}
