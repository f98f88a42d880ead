// Stand-in for the Weibo SDK's WebpageObject (obfuscated wa.g_2).
package wa;

public final class g_2 extends b_2 {
}
