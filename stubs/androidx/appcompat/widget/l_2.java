// Stand-in for the obfuscated name of Lottie's model.MutablePair<String> (a pair of values set in place),
// placed by R8 in appcompat's widget package.
package androidx.appcompat.widget;

public final class l_2 {
    public String first;
    public String second;

    public void set(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
