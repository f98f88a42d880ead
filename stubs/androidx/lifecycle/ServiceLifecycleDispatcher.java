// Stand-in for androidx.lifecycle.ServiceLifecycleDispatcher (lifecycle-service, an AAR on Google's
// repository only): each onServicePreSuper* call hands the service's lifecycle event to its
// LifecycleRegistry (the real class posts it to the main thread first).
package androidx.lifecycle;

public class ServiceLifecycleDispatcher {
    private final LifecycleRegistry registry;

    public ServiceLifecycleDispatcher(LifecycleOwner provider) {
        registry = new LifecycleRegistry(provider);
    }

    private void dispatch(Lifecycle.Event event) {
        registry.handleLifecycleEvent(event);
    }

    public void onServicePreSuperOnCreate() {
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    public void onServicePreSuperOnBind() {
        dispatch(Lifecycle.Event.ON_START);
    }

    public void onServicePreSuperOnStart() {
        dispatch(Lifecycle.Event.ON_START);
    }

    public void onServicePreSuperOnDestroy() {
        dispatch(Lifecycle.Event.ON_STOP);
        dispatch(Lifecycle.Event.ON_DESTROY);
    }

    public Lifecycle getLifecycle() {
        return registry;
    }
}
