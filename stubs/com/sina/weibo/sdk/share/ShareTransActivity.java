// Stand-in for the Weibo SDK's ShareTransActivity (the web share flow for old Weibo clients). The
// web flow cannot be had: it answers at once with _weibo_resp_errcode 2 (failed).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ShareTransActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("_weibo_resp_errcode", 2);
        result.putExtra("_weibo_resp_errstr", "web share is not available");
        setResult(RESULT_OK, result);
        finish();
    }
}
