// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, an AAR on Google's repository only):
// holds a state, brings new observers up to it and tells every observer of each event.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library's LifecycleRegistry, this one holds its owner strongly and never checks that
 * it is called on the main thread.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        owner = provider;
    }

    private static final class ObserverState {
        final LifecycleEventObserver observer;
        State state;

        ObserverState(LifecycleObserver o, State initial) {
            observer = Lifecycling.lifecycleEventObserver(o);
            state = initial;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            observer.onStateChanged(owner, event);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        ObserverState os = new ObserverState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, os);
        while (os.state.compareTo(state) < 0 && observers.containsKey(observer)) {
            Event up = Event.upFrom(os.state);
            if (up == null) break;
            os.dispatch(owner, up);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        moveTo(next);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(event.getTargetState());
    }

    private void moveTo(State next) {
        if (state == next) return;
        if (state == State.INITIALIZED && next == State.DESTROYED) {
            state = next;
            return;
        }
        while (state != next) {
            Event event = state.compareTo(next) < 0 ? Event.upFrom(state) : Event.downFrom(state);
            if (event == null) {
                state = next;
                break;
            }
            state = event.getTargetState();
            // Downward events reach observers in the order they were added; the library sends them
            // in reverse order of adding.
            for (Map.Entry<LifecycleObserver, ObserverState> e : new ArrayList<>(observers.entrySet())) {
                if (observers.get(e.getKey()) != e.getValue()) continue;
                ObserverState os = e.getValue();
                if (os.state != state) os.dispatch(owner, event);
            }
        }
        if (state == State.DESTROYED) observers.clear();
    }
}
