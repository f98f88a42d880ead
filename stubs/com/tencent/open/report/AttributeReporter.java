// Stand-in for the QQ open SDK's attribute reporter: logged.
package com.tencent.open.report;

import com.tencent.open.log.SLog;

public final class AttributeReporter {
    private static final AttributeReporter INSTANCE = new AttributeReporter();

    public static AttributeReporter getInstance() {
        return INSTANCE;
    }

    public void report(String name, String detail, Object value) {
        SLog.d("openSDK_LOG.Report", name + " " + detail + " " + value);
    }
}
