// Stand-in for the Kotlin runtime's internal "not yet initialized" sentinel (kotlin.UNINITIALIZED_VALUE),
// which kotlinruntime.SynchronizedLazy compares its slot against.
package marker;

public final class UninitializedValue {
    public static final Object INSTANCE = new Object();

    private UninitializedValue() {
    }
}
