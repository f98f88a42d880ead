/*
 * Deletes the given LogFile through the LogDao when run is called.
 */
package app.log

import dao.LogDao
import app.entity.LogFile

class ReUploadLogCoroutine(private val uploader: LogDao, private val event: LogFile) {

    fun run() {
        uploader.delete(event)
    }
}
