// Stand-in for the Weibo SDK's share sender (obfuscated ab.f_2): hands the message to the Weibo
// client with an ACTION_SEND started for result 10001.
package ab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class f_2 {
    /** Time of the last share, in milliseconds. */
    public long a;

    public static void a(Activity activity, wa.h_2 message) {
        Bundle bundle = new Bundle();
        message.b(bundle);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(m4.a_2.WEIBO);
        intent.setType("text/plain");
        StringBuilder text = new StringBuilder();
        if (message.h != null && message.h.m != null) {
            text.append(message.h.m);
        }
        if (message.g != null && message.g.g != null) {
            text.append(text.length() > 0 ? " " : "").append(message.g.g);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 10001);
    }
}
