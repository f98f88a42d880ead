// Stand-in for an R8 outline the compiler placed beside the obfuscated Intrinsics: c(a, b, c, d) = (a - b) * c + d.
package ba;

public final class a_2 {
    private a_2() {
    }

    public static float c(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
