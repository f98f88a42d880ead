/*
 * Handles the share-content response requested during splash. On success it advances the launch
 * counter and, on the second launch, shows the share reminder on MainFragment. It then debug-logs
 * the response, waiting until the share image load ends when there is an image URL. Failure and
 * request errors both debug-log a fallback ShareResponse whose only set field is "gybooster".
 */
package app.ui

import androidx.core.view.isVisible
import app.bridge.ConfigHolder
import app.net.RequestError
import app.request.ResponseCallback
import com.rensavo.gybooster.R
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.response.ShareResponse
import com.rensavo.gybooster.response.SimpleShareContent
import com.rensavo.gybooster.ui.MainFragment
import com.rensavo.gybooster.ui.SplashFragment

class ShareCallback(
    val splashFragment: SplashFragment // 使用构造函数注入 SplashFragment
) : ResponseCallback() {

    override fun onRequestError(error: RequestError) {
        // 出错了
        ConfigHolder.debugLog(
            ShareResponse(SimpleShareContent(null, null, null, null, null, "gybooster", null)).toString()
        )
    }

    override fun onSuccess(response: BaseResponse) {
        // 数据加载成功 分享图片也需要加载一下
        response as ShareResponse

        // Launch counting is skipped entirely unless the fragment in R.id.main of the splash
        // screen's parent manager is a MainFragment.
        val fragment = splashFragment.parentFragmentManager.findFragmentById(R.id.main)
        if (fragment is MainFragment) {
            with(fragment) {
                val appLaunchedTimes =
                    ConfigHolder.preferences().getInt("number_of_launch", 0)
                // Only counts 0 and 1 are written: on first launch 0 becomes 1 with no reminder,
                // on second launch 1 becomes 2 and the reminder shows, and from 2 on neither
                // branch matches, so the count stays at 2 and the reminder is not shown again.
                when (appLaunchedTimes) {
                    1 -> {
                        // 第二次启动
                        ConfigHolder.saveLaunchCount(appLaunchedTimes + 1)
                        // 展示分享条
                        binding.shareReminder.isVisible = true
                        binding.shareReminderText.text = response.data.shareReminderText
                        binding.shareReminderClose.setOnClickListener(ButtonClickListener(fragment, 0))
                    }

                    0 -> {
                        // 第一次启动app
                        ConfigHolder.saveLaunchCount(appLaunchedTimes + 1)
                    }
                }
            }
        }

        // Without an image URL (or with an empty one) the response is logged at once. Otherwise it
        // is logged after the image load ends.
        response.data.shareImageUrl?.takeIf { it.isNotEmpty() }?.let { shareImage ->
            da.d.c().d(shareImage, null, null, ShareImageCallback(response))
        } ?: ConfigHolder.debugLog("$response")
    }

    override fun onFailure(response: FailureResponse) {
        ConfigHolder.debugLog(
            ShareResponse(SimpleShareContent(null, null, null, null, null, "gybooster", null)).toString()
        )
    }
}
