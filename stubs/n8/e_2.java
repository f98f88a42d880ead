/* Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (obfuscated name n8.e_2). */
package n8;

import android.os.Bundle;

public final class e_2 implements a_2 {
    private final i8.a_2 connector;

    public e_2(i8.a_2 connector) {
        this.connector = connector;
    }

    @Override
    public void a(Bundle params) {
        connector.a("clx", "_ae", params);
    }
}
