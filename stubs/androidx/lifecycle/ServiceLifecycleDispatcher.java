// Stand-in for androidx.lifecycle.ServiceLifecycleDispatcher (lifecycle-service, an AAR on Google's
// repository only) under its obfuscated member names: a(event) hands the service's lifecycle event
// to its LifecycleRegistry (the real class posts it to the main thread first); field a is that Lifecycle.
package androidx.lifecycle;

public class ServiceLifecycleDispatcher {
    public final LifecycleRegistry a;

    public ServiceLifecycleDispatcher(LifecycleOwner provider) {
        a = new LifecycleRegistry(provider);
    }

    public void a(Lifecycle.Event event) {
        a.handleLifecycleEvent(event);
    }
}
