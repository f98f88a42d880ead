// Stand-in for the QQ open SDK's TDialog: tells the user a newer QQ client is needed.
package com.tencent.open;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.tencent.connect.auth.QQToken;

public class TDialog extends Dialog {
    public TDialog(Activity activity, String action, QQToken token) {
        super(activity);
        TextView text = new TextView(activity);
        text.setPadding(48, 48, 48, 48);
        text.setText("QQ " + action + ": please install or update QQ");
        setContentView(text);
    }
}
