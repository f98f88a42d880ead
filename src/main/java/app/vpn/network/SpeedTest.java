package app.vpn.network;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One speed test run: every endpoint is pinged maxRounds times in bursts of burstSize, with
 * burstDelay ms between bursts; replies later than timeout ms count as lost.
 */
public class SpeedTest extends SpeedTestBase {
    public SpeedTestBase.ResultListener listener;
    public int timeout = 1000;
    public int maxRounds = 10;
    public int burstSize = 10;
    public long burstDelay = 100L;
    public boolean receiverStarted;
    // distinct ping addresses (without node), each with the round-trip times received from it
    public final Map<SpeedTestBase.Endpoint, List<Integer>> endpoints = new HashMap<>();
    // every node's ping address
    public final List<SpeedTestBase.Endpoint> targets = new ArrayList<>();

    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void reportError(SpeedTest test, Exception e) {
        mainHandler.post(new NotifyErrorTask(test, e));
    }
}
