// Stand-in for the QQ open SDK's QQShare (obfuscated ib.c_2): hands the share to the QQ client
// with an ACTION_SEND to its package, started for result (10103 friends, 10104 QZone).
package ib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import pb.QQToken;

public final class c_2 {
    public final QQToken a;
    /** Share type as the SDK reports it: "1" link, "2" image, "3" audio, "9" mini program. */
    public String b;

    public c_2(QQToken token) {
        this.a = token;
    }

    /** What the download dialog offers when no fitting QQ client is installed. */
    public String a() {
        return "share";
    }

    public void c(Activity activity, Bundle params, pb.a_2 listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(nb.h_2.QQ);
        String image = params.getString("imageLocalUrl");
        if (image != null && new File(image).exists()) {
            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".share.provider", new File(image));
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        String title = params.getString("title");
        String summary = params.getString("summary");
        String target = params.getString("targetUrl");
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, summary, target}) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        if (text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        hb.c_2.a().put("action_share", listener);
        activity.startActivityForResult(intent, params.getInt("cflag", 0) == 1 ? 10104 : 10103);
    }
}
