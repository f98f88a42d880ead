// Stand-in for the Weibo SDK's WeiboMultiMessage (obfuscated wa.h_2): web page, text and image.
package wa;

import android.os.Bundle;

public final class h_2 {
    public b_2 g;
    public e_2 h;
    public a_2 i;

    /** Writes the message into the bundle handed to the client or the web flow. */
    public void b(Bundle bundle) {
        if (h != null) {
            bundle.putString("_weibo_message_text", h.m);
        }
        if (i != null) {
            bundle.putByteArray("_weibo_message_image", i.m);
        }
        if (g != null) {
            bundle.putString("_weibo_message_media_url", g.g);
            bundle.putString("_weibo_message_media_title", g.j);
            bundle.putByteArray("_weibo_message_media_thumb", g.l);
        }
    }
}
