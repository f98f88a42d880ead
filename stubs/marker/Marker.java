// Stand-in for the Kotlin runtime's internal "not yet initialized" sentinel (kotlin.UNINITIALIZED_VALUE),
// which nc.SynchronizedLazy compares its slot against.
package marker;

public final class Marker {
    public static final Object UNINITIALIZED = new Object();

    private Marker() {
    }
}
