// Stand-in for a Firebase analytics event subscriber (Google Maven only); only the type is used.
package subscribers;

public interface EventSubscriber {
}
