/*
 * Resends stored log rows. On an IO coroutine it reads every row and sends one LogRequest per row
 * through the event bus. Each request gets a ReUploadCallback, which decides whether that row is
 * deleted.
 */
package app.log

import app.event.EventBusRegistry
import app.request.LogRequest
import com.rensavo.gybooster.database.database.GYDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun reUploadLog() {
    GlobalScope.launch(Dispatchers.IO) {
        val dao = GYDatabase.db.notUploadedLogDao()
        val logs = dao.getAll()
        logs.forEach {
            EventBusRegistry.send(
                LogRequest(it.content, ReUploadCallback(it, dao)),
                null
            )
        }
    }
}
