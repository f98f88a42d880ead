/*
 * Routes analytics calls to whichever target its constructor set: a subscriber set used by
 * unregister, or a single listener used by logEvent.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.util.LinkedHashSet;
import java.util.Set;

import listeners.EventListener;
import subscribers.EventSubscriber;

public final class EventDispatcher implements AnalyticsEventLogger {
    // Holds either a set of subscribers or a single listener, depending on the constructor used
    public final Object target;

    public EventDispatcher() {
        this.target = new LinkedHashSet();
    }

    public EventDispatcher(EventListener eventListener) {
        this.target = eventListener;
    }

    /**
     * Valid only on an instance built with the no-argument constructor; otherwise the cast to Set
     * throws ClassCastException.
     */
    public final synchronized void unregister(EventSubscriber eventSubscriber) {
        ((Set) this.target).remove(eventSubscriber);
    }

    @Override
    public final void logEvent(Bundle bundle) {
        ((EventListener) this.target).onEvent(bundle);
    }
}
