// Stand-in for the QQ open SDK's Tencent entry object: one instance per app id.
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.open.log.SLog;

import java.util.HashMap;
import java.util.Map;

public final class Tencent {
    private static final Map<String, Tencent> instances = new HashMap<>();
    /** Application context of the last createInstance, for the SDK's file helpers. */
    public static Context context;

    public final QQAuth qqAuth;
    /** FileProvider authorities the SDK hands image files through. */
    public String authorities;

    private Tencent(String appId) {
        this.qqAuth = new QQAuth(new QQToken(appId));
    }

    /** Null without an app id or context. */
    public static synchronized Tencent createInstance(String appId, Context ctx) {
        if (appId == null || appId.isEmpty() || ctx == null) {
            return null;
        }
        context = ctx.getApplicationContext();
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    /** API-call report: logged. */
    public static void reportApiCall(String api, Object... keyValues) {
        StringBuilder builder = new StringBuilder(api);
        for (Object value : keyValues) {
            builder.append(' ').append(value);
        }
        SLog.d("openSDK_LOG.Report", builder.toString());
    }
}
