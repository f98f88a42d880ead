// Stand-in for the Weibo SDK's BaseMediaObject (obfuscated wa.b_2): action URL, title, thumbnail.
package wa;

public class b_2 {
    public String g;
    public String j;
    public byte[] l;
}
