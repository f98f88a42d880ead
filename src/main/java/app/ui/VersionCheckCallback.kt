/*
 * Handles the version check result. Success builds a DispatchRunnable for the response and either
 * runs it now or queues it while the activity's state is saved. Failure and request errors show
 * the same check_version_failed toast.
 */
package app.ui

import app.net.RequestError
import app.request.ResponseCallback
import app.util.Logger
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.response.VersionResponse
import com.rensavo.gybooster.ui.MainActivity

class VersionCheckCallback(val activity: MainActivity) : ResponseCallback() {

    override fun onSuccess(response: BaseResponse) {
        response as VersionResponse

        val runner = DispatchRunnable(response, activity, 0)
        // isStateSaved is true once state has been saved, when commit() on this manager throws
        // IllegalStateException, so the runner waits in pendingRunnables instead of running.
        if (activity.supportFragmentManager.isStateSaved) {
            activity.pendingRunnables.add(runner) // 将 Runner 保存到活动对象中 （等待恢复）
        } else {
            runner.run()
        }
    }

    override fun onFailure(response: FailureResponse) {
        Logger.showToast(R.string.check_version_failed)
    }

    override fun onRequestError(error: RequestError) {
        Logger.showToast(R.string.check_version_failed)
    }
}
