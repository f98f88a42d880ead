/*
 * Turns an event into JSON with GsonHelper and sends it as a LogRequest through EventBusRegistry.
 * The callback logs every outcome. Only onRequestError also saves the JSON to the database's
 * not-uploaded log table, on an IO coroutine, so it can be uploaded later.
 */
package app.log

import com.rensavo.gybooster.database.database.GYDatabase
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.response.LogResponse
import app.request.LogRequest
import app.request.ResponseCallback
import app.error.RequestError
import app.core.AppLogger
import app.entity.LogFile
import app.remote.EventBusRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BaseLog {
@JvmStatic
fun log(event: BaseEvent) {
    // The callback captures this one string, so every branch logs and stores the same payload.
    val eventJson = GsonHelper.toJson(event)
    EventBusRegistry.send(LogRequest(eventJson, object : ResponseCallback() {
        override fun onRequestError(error: RequestError) {
            AppLogger.log("BaseLog", "提交事件失败 $eventJson, ${error.message}")
            //如果没有成功上报，就将文件保存进数据库，等待上传
            GlobalScope.launch(Dispatchers.IO) {
                GYDatabase.db.notUploadedLogDao().insert(LogFile(null, eventJson))
            }
        }

        override fun onSuccess(response: BaseResponse) {
            response as LogResponse
            AppLogger.log("BaseLog", "提交事件成功 $eventJson")
        }

        // A failure response is only logged. Unlike onRequestError, nothing is stored for a later
        // upload.
        override fun onFailure(response: FailureResponse) {
            AppLogger.log("BaseLog", "提交事件失败 $eventJson, $response")
        }
    }), null)
}
}
