// Stand-in for the QQ open SDK's QQShare: hands the share to the QQ client with an ACTION_SEND to its package, started for result (10103 friends, 10104 QZone).
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.utils.SystemUtils;
import com.tencent.tauth.IUiListener;

import java.io.File;

public final class QQShare {
    public final QQToken token;
    /** Share type as the SDK reports it: "1" link, "2" image, "3" audio, "9" mini program. */
    public String shareType;

    public QQShare(QQToken token) {
        this.token = token;
    }

    /** What the download dialog offers when no fitting QQ client is installed. */
    public String downloadDialogAction() {
        return "share";
    }

    public void doShareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(SystemUtils.QQ);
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
        UIListenerManager.getInstance().setListnerWithAction("action_share", listener);
        activity.startActivityForResult(intent, params.getInt("cflag", 0) == 1 ? 10104 : 10103);
    }
}
