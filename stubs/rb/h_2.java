// Stand-in for the Twitter Kit's Twitter singleton (obfuscated rb.h_2).
package rb;

public final class h_2 {
    public static volatile h_2 g;
    public final n_2 config;

    public h_2(n_2 config) {
        this.config = config;
    }
}
