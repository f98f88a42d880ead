// Stand-in for the holder of Firebase OptionalProvider's EMPTY_PROVIDER (obfuscated k8.u).
package k8;

public final class u {
    public static final i9.b_2 a = () -> null;

    private u() {
    }
}
