/*
 * Handles the reply to resending one stored log row. Any server answer, success or failure reply,
 * deletes that row on an IO coroutine. A request error only writes a log line and keeps the row,
 * so a later reUploadLog pass sends it again.
 */
package app.log

import dao.LogDao
import app.entity.LogFile
import app.network.RequestError
import app.request.ResponseCallback
import app.util.AppLogger
import com.rensavo.gybooster.response.BaseResponse
import com.rensavo.gybooster.response.FailureResponse
import com.rensavo.gybooster.response.LogResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReUploadCallback(private val log: LogFile, private val dao: LogDao) : ResponseCallback() {

    override fun onSuccess(response: BaseResponse) {
        AppLogger.log("BaseLog", "提交事件成功 ${log}.json")
        GlobalScope.launch(Dispatchers.IO) {
            dao.delete(log)
        }
    }

    /**
     * A failure reply still deletes the row, so a log the server rejected is not retried.
     */
    override fun onFailure(response: FailureResponse) {
        AppLogger.log("BaseLog", "提交事件失败 ${log}.json, ${response}")
        GlobalScope.launch(Dispatchers.IO) {
            dao.delete(log)
        }
    }

    override fun onRequestError(error: RequestError) {
        AppLogger.log("BaseLog", "提交事件失败 ${log}.json, ${error.message}")
    }

}
