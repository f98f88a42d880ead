// Stand-in for the QQ open SDK's Tencent entry object (obfuscated pb.b_2): one instance per app id.
package pb;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    private static final Map<String, b_2> instances = new HashMap<>();
    /** Application context of the last createInstance, for the SDK's file helpers. */
    public static Context context;

    public final QQAuth a;
    /** FileProvider authorities the SDK hands image files through. */
    public String b;

    private b_2(String appId) {
        this.a = new QQAuth(new QQToken(appId));
    }

    /** createInstance: null without an app id or context. */
    public static synchronized b_2 c(String appId, Context ctx) {
        if (appId == null || appId.isEmpty() || ctx == null) {
            return null;
        }
        context = ctx.getApplicationContext();
        b_2 tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new b_2(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    /** API-call report: logged. */
    public static void a(String api, Object... keyValues) {
        StringBuilder builder = new StringBuilder(api);
        for (Object value : keyValues) {
            builder.append(' ').append(value);
        }
        mb.a_2.b("openSDK_LOG.Report", builder.toString());
    }
}
