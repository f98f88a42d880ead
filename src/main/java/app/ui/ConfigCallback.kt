/*
 * Reacts to the config request made during splash. Success stores the config and moves on to the
 * upgrade dialog. Failure or a request error sends the splash screen straight home, and only
 * failure shows its message as a toast.
 */
package app.ui

import androidx.core.content.edit
import app.bridge.ConfigHolder
import app.net.RequestError
import app.preload.ConfigPreloadThread
import app.request.ResponseCallback
import app.util.Logger
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.ConfigResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.ui.SplashFragment

/**
 * 配置获取回调
 */
class ConfigCallback(
    val splashFragment: SplashFragment
) : ResponseCallback() {

    override fun onSuccess(response: BaseResponse) {
        response as ConfigResponse
        Logger.log("获取config成功")
        val config = response.data
        val json = GsonHelper.toJson(config)
        // commit = true writes the JSON synchronously, so the saved config is on disk before the
        // preload thread starts.
        ConfigHolder.preferences().edit(commit = true) { putString("config", json) }
        ConfigPreloadThread().start()
        splashFragment.showUpgradeDialog()
    }

    override fun onFailure(response: FailureResponse) {
        Logger.showToast(response.message)
        splashFragment.navigateToHome()
    }

    override fun onRequestError(error: RequestError) {
        // 直接出错的情况
        splashFragment.navigateToHome()
    }
}
