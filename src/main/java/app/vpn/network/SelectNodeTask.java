/*
 * Runnable with two behaviours picked by type. Type 0 scores each speed-test result from loss,
 * latency, load and ISP weight using the current config's speedometer settings, orders results
 * best first with equal scores shuffled, reports each scored node, and passes the top node to the
 * SelectCallback inside the SpeedTest's CallbackAdapter. Any other type finishes the given job on
 * its JobService.
 */
package app.vpn.network;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.rensavo.gybooster.response.Boost;
import com.rensavo.gybooster.response.Config;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.bridge.ConfigHolder;
import app.bridge.DescendingComparator;
import app.log.Logger;
import app.runtime.Scoring;
import app.util.AppLogger;

public final class SelectNodeTask implements Runnable {
    public final int type;
    public final Object owner;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                SpeedTest this_selectNode = (SpeedTest) this.owner;
                List $nodes = (List) this.argument;
                CallbackAdapter adapter = (CallbackAdapter) this_selectNode.listener;
                // The listener must be a non-null CallbackAdapter; this fails before any scoring
                // work.
                Objects.requireNonNull(adapter);
                Config config = ConfigHolder.getConfig();
                // Without a config nothing is scored and the callback is never called.
                if (config == null) {
                    return;
                }
                for (Object obj1 : $nodes) {
                    SpeedTestBase.NodeResult nodeResult = (SpeedTestBase.NodeResult) obj1;
                    int finalScore, ispWeightScoring;
                    Config.Speedometer speedometer = config.getSpeedometer();
                    // Results with no node, or with a loss rate of exactly 1.0, keep a score of 0.
                    finalScore = 0;
                    Boost.Node node = nodeResult.endpoint.node;
                    if (node != null) {
                        float loss = nodeResult.lossRate;
                        int latency = nodeResult.latency;
                        if (loss != 1.0f) {
                            // 延时项
                            float pingScoring = latency > speedometer.getPing()
                                                ? 0
                                                : speedometer.getPing() - latency + 0;
                            int score = (int) Scoring.combine(1.0f, loss, speedometer.getLoss(), pingScoring);
                            float total = node.getTotal();
                            // threshold is loadThreshold times capacity, truncated; e.g. 0.8 with
                            // total 100 gives 80.
                            int threshold = (int) (speedometer.getLoadThreshold() * total);
                            // Below the threshold the node earns the full load points.
                            if (node.getOnline() < threshold) {
                                score += speedometer.getLoad();
                                // ISP term is weight times isp divided by 100 in integer
                                // arithmetic; e.g. weight 50, isp 30 gives 15.
                                ispWeightScoring = node.getWeight() * speedometer.getIsp() / 100;
                                finalScore = ispWeightScoring + score;
                            } else if (node.getOnline() > node.getTotal()) {
                                AppLogger.log("NodeSelector", "getScore: mission impossible");
                                ispWeightScoring = node.getWeight() * speedometer.getIsp() / 100;
                                finalScore = ispWeightScoring + score;
                            } else if (node.getTotal() == threshold) {
                                finalScore = 0;
                            } else {
                                // Load points fall linearly from full at the threshold to none at
                                // capacity; e.g. threshold 80, total 100, online 90, load 20 adds
                                // 10.
                                score = (int) ((1.0f - (float) (node.getOnline() - threshold) / (node.getTotal() - threshold))
                                        * speedometer.getLoad() + score);
                                ispWeightScoring = node.getWeight() * speedometer.getIsp() / 100;
                                finalScore = ispWeightScoring + score;
                            }
                        }
                    }
                    nodeResult.score = finalScore;
                }
                SelectCallback callback = adapter.listener;
                Collections.sort($nodes, DescendingComparator.BY_SCORE);
                ArrayList arrayList = new ArrayList();
                HashMap hashMap = new HashMap();
                // Results are grouped by score and each group shuffled, so equal scores come out
                // in random order; e.g. scores 90, 90, 70 give the two 90s either way round, then
                // 70.
                for (Object next : $nodes) {
                    SpeedTestBase.NodeResult r = (SpeedTestBase.NodeResult) next;
                    int score = r.score;
                    List list = (List) hashMap.get(score);
                    if (list == null) {
                        list = new ArrayList();
                        hashMap.put(score, list);
                    }
                    list.add(r);
                }
                for (Object group : hashMap.values()) {
                    Collections.shuffle((List) group);
                }
                ArrayList scores = new ArrayList(hashMap.keySet());
                // Keys sorted descending make arrayList run from the highest-scoring group to the
                // lowest.
                Collections.sort(scores, DescendingIntComparator.INSTANCE);
                for (Object key : scores) {
                    List group = (List) hashMap.get(((Integer) key).intValue());
                    if (group != null) {
                        arrayList.addAll(group);
                    }
                }
                Boost.Node bestNode;
                // Config is read again; if it is null now, the callback receives a null node.
                if (ConfigHolder.getConfig() == null) {
                    bestNode = null;
                } else {
                    // Each result with a node is reported at INFO level, in best-first order.
                    for (Object next : arrayList) {
                        SpeedTestBase.NodeResult nodeResult2 = (SpeedTestBase.NodeResult) next;
                        Boost.Node resultNode = nodeResult2.endpoint.node;
                        if (resultNode != null) {
                            StringBuilder sb = new StringBuilder("测速结果(节点: ");
                            sb.append(resultNode);
                            sb.append(", 总延迟: ");
                            sb.append(nodeResult2.latency);
                            sb.append(", 丢包率: ");
                            sb.append(nodeResult2.lossRate);
                            sb.append(", 最后得分: ");
                            sb.append(nodeResult2.score);
                            sb.append(")");
                            Logger.report(sb.toString(), "feedback", SentryLevel.INFO);
                        }
                    }
                    // The first entry holds the best score; this needs at least one result, since
                    // get(0) on an empty list throws.
                    bestNode = ((SpeedTestBase.NodeResult) arrayList.get(0)).endpoint.node;
                }
                callback.onNodeSelected(bestNode);
                return;
            }
            default: {
                // Any type other than 0 treats owner as a JobInfoSchedulerService and argument as
                // its JobParameters; false asks the system not to reschedule the job.
                JobService jobService = (JobInfoSchedulerService) this.owner;
                JobParameters params = (JobParameters) this.argument;
                int unusedField = JobInfoSchedulerService.g;
                jobService.jobFinished(params, false);
                return;
            }
        }
    }

    public SelectNodeTask(Object owner, Object argument, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }
}
