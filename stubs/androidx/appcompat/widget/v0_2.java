// Stand-in for an R8 outline placed in appcompat's widget package: b(sb, i, s) = sb.append(i).append(s).toString().
package androidx.appcompat.widget;

public final class v0_2 {
    private v0_2() {
    }

    public static String b(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
