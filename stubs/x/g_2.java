// Stand-in for R8's outlines of an unboxed enum (obfuscated x.g_2): a = equals, b = hashCode of the
// constant stored as an int.
package x;

public final class g_2 {
    private g_2() {
    }

    public static boolean a(int first, int second) {
        return first == second;
    }

    public static int b(int value) {
        if (value == 0) throw new NullPointerException();
        return value - 1;
    }
}
