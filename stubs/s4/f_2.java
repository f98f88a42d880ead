// Stand-in for the Facebook SDK's ShareLinkContent (obfuscated s4.f_2) and its builder.
package s4;

import android.net.Uri;

public final class f_2 {
    public final Uri contentUrl;
    public final String quote;

    public f_2(b_2 builder) {
        this.contentUrl = builder.a;
        this.quote = builder.g;
    }

    public static final class b_2 {
        public Uri a;
        public String g;
    }
}
