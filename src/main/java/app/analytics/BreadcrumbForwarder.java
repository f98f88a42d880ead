package app.analytics;

import android.os.Bundle;
import android.util.Log;

import breadcrumbs.BreadcrumbLogger;
import breadcrumbs.BreadcrumbSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class BreadcrumbForwarder implements EventSource, BreadcrumbSource {
    public BreadcrumbLogger breadcrumbLogger;

    @Override
    public final void register(BreadcrumbLogger breadcrumbLogger) {
        this.breadcrumbLogger = breadcrumbLogger;
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void logEvent(String name, Bundle bundle) {
        // Events that arrive before register are dropped silently.
        BreadcrumbLogger logger = this.breadcrumbLogger;
        if (logger != null) {
            try {
                // For example, name "buy" with value=3 gives
                // $A$:{"name":"buy","parameters":{"value":3}}.
                logger.log("$A$:" + toJsonEvent(name, bundle));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    public static String toJsonEvent(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            // Values go in as-is. A NaN or infinite number makes put throw JSONException.
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }
}
