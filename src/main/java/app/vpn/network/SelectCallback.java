/*
 * Receives speed-test outcomes: readiness, the chosen best node, or an error.
 */
package app.vpn.network;

import com.rensavo.gybooster.response.Boost;

public interface SelectCallback {
    void onReady();

    /**
     *  选择期望的节点
     * @param desired 最佳节点
     */
    void onNodeSelected(Boost.Node desired);

    void onError(Throwable error);
}
