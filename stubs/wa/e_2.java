// Stand-in for the Weibo SDK's TextObject (obfuscated wa.e_2).
package wa;

public final class e_2 {
    public String m;
}
