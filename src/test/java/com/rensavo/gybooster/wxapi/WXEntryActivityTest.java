package com.rensavo.gybooster.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat answers a share by starting this activity; the SDK reads the answer and the activity
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
// The WeChat SDK ships classes without stack map frames; instrumenting them makes ASM add the frames.

public class WXEntryActivityTest {
    @Test
    public void answerFromWeChatIsHandledAndTheActivityFinishes() throws Exception {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.transaction = "1_WECHAT_FRIENDS";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // What WeChat adds to every answer: its token and a checksum the SDK verifies.
        String content = "weixin://sendresp?appid=" + share.action.ShareConstants.WECHAT_APP_ID;
        int sdkVersion = 0x28000000;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.b")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdkVersion, "com.tencent.mm"));

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
