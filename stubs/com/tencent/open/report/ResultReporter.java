// Stand-in for the QQ open SDK's result reporter: logged.
package com.tencent.open.report;

import com.tencent.open.log.SLog;

public final class ResultReporter {
    private static final ResultReporter INSTANCE = new ResultReporter();

    public static ResultReporter getInstance() {
        return INSTANCE;
    }

    public void report(int type, String appId, String code, long time, String detail) {
        SLog.d("openSDK_LOG.Report", type + " " + appId + " " + code + " " + time + " " + detail);
    }
}
