// Stand-in for an R8 outline of an unboxed enum (obfuscated h6.m_2): c = the constant's name. The enum's
// names are not in the tree, so the name is the stored value (R8 stores ordinal + 1; 0 is null).
package h6;

public final class m_2 {
    private m_2() {
    }

    public static String c(int value) {
        return value == 0 ? "null" : String.valueOf(value - 1);
    }
}
