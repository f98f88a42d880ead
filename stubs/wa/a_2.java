// Stand-in for the Weibo SDK's ImageObject (obfuscated wa.a_2): image bytes.
package wa;

public final class a_2 {
    public byte[] m;
}
