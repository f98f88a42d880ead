// Stand-in for the QQ open SDK's constants (obfuscated hb.b_2): sub-folder of shared images.
package hb;

public final class b_2 {
    public static String b = "Share";

    private b_2() {
    }
}
