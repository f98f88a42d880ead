/*
 * Appends timestamped feedback lines to log files and uploads the newest logs, running all file
 * and network work one message at a time on a single "feedback" HandlerThread. writeLog posts a
 * what=0 message, and the handler appends the line to the newest log file of at most 5 MiB, or to
 * a new one, retrying failed writes. A what=1 message carrying an Upload gzips up to two recent
 * logs and POSTs them, with the optional JSON, as multipart form data. The decrypted reply, or an
 * error JSON, is posted to Dispatcher as a DeferredAction, and the gz copies are deleted either
 * way.
 */
package app.bridge

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import app.ui.DeferredAction
import api.ServerUrls
import app.common.AttributionTracker
import app.config.AppConfig
import com.rensavo.gybooster.utils.androidId
import com.rensavo.gybooster.utils.getNativeAPI
import com.gzsll.jsbridge.WVJBWebView
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FeedbackLogger {
    /**
     * Bound to the feedback thread's looper, so handleMessage never runs on the caller's thread,
     * and writes and uploads never overlap.
     */
    val handler: Handler

    init {
        val feedback = HandlerThread("feedback")
        feedback.start()
        handler = object : Handler(feedback.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                // what 0 is a log write, and obj must be the String passed by writeLog.
                if (msg.what == 0) {
                    val line = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss ",
                        Locale.getDefault(),
                    ).format(Date()) + (msg.obj as String)
                    var file: File? = null
                    val dir = getFeedbackDir()
                    if (!dir.exists()) {
                        // If mkdirs fails, file stays null, so the write is logged as an error and
                        // retried.
                        if (dir.mkdirs()) file = createLogFile(dir)
                    } else {
                        var latest = 0L
                        dir.listFiles()?.forEach {
                            // Choosing a file doubles as cleanup: subdirectories and anything not
                            // named op-*.log are deleted.
                            if (it.isDirectory || isNotLogFile(it)) {
                                it.delete()
                            } else if (it.length() <= 5 * 1024 * 1024 && latest < it.lastModified()) {
                                file = it
                                latest = it.lastModified()
                            }
                        }

                        // No file exists, or every file is full, so a new name is built.
                        // FileWriter creates the file on first write.
                        if (file == null) {
                            file = createLogFile(dir)
                        }
                    }

                    var ok = false
                    file?.let {
                        // Append mode keeps earlier lines. On IOException the writer is null, so
                        // ok stays false and a retry is scheduled.
                        val writer = try {
                            FileWriter(it, true).apply {
                                append(line).append('\n').flush()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            null
                        }
                        writer?.close()
                        ok = writer != null
                    } ?: Log.e("FeedbackLogger", "write but log file is null")

                    // Retry a failed write up to two more times
                    if (!ok && msg.arg1 < 2) {
                        // The handled message is recycled by the looper after dispatch, so a copy
                        // is sent instead. arg1 counts attempts: 0 on the first try, then 1 and 2
                        // on retries, each sent 1000 ms later. After that the line is dropped.
                        sendMessageDelayed(Message.obtain(msg).apply { arg1++ }, 1000)
                    }
                } else if (msg.what == 1) {
                    // what 1 is an upload request, and obj must be an Upload.
                    val upload = msg.obj as Upload
                    val files = mutableListOf<File>()
                    try {
                        getRecentLogs().forEachIndexed { i, file ->
                            val outFile = File(file.parentFile, "op$i.gz")
                            GzipFiles.compress(file, outFile)
                            files.add(outFile)
                        }

                        // Builds of this application id use /v1/feedback, and every other build
                        // posts to /v1/feedback/tv.
                        val url = if (AppConfig.APPLICATION_ID == "com.rensavo.gybooster") {
                            "${ServerUrls.apiBaseUrl()}/v1/feedback"
                        } else {
                            "${ServerUrls.apiBaseUrl()}/v1/feedback/tv"
                        }
                        val connection = URL(url).openConnection() as HttpURLConnection
                        val boundary = "===gybooster${System.currentTimeMillis()}==="
                        val session = ConfigHolder.session()
                        // The seed is Unix time in whole seconds, e.g. 1700000000123 ms gives
                        // "1700000000". It is sent in the Seed header next to the Sign computed
                        // from it.
                        val seed = (System.currentTimeMillis() / 1000).toString()
                        val sign = getNativeAPI("", seed, null)

                        connection.apply {
                            useCaches = false
                            doOutput = true
                            doInput = true
                            requestMethod = "POST"
                            setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
                            setRequestProperty("Seed", seed)
                            setRequestProperty("Sign", sign)
                            setRequestProperty("Session", session)
                            AttributionTracker.buildDeviceInfo(true)
                                .forEach { (k, v) -> setRequestProperty(k, v) }
                        }

                        // Text parts go through this writer, while file bytes are written straight
                        // to the raw stream below.
                        PrintWriter(connection.outputStream.writer()).run {
                            upload.json?.let {
                                append("--$boundary\r\n")
                                    .append("Content-Disposition: form-data; name=\"json\"\r\n")
                                    .append("\r\n")
                                    .append(it).append("\r\n")
                            }

                            // Part names are "file" for the first log and "file1" for the second.
                            // Both carry the filename op.gz.
                            files.forEachIndexed { index, file ->
                                val suffix = if (index == 0) "" else index.toString()
                                append("--$boundary\r\n")
                                    .append("Content-Disposition: form-data; name=\"file$suffix\"; filename=\"op.gz\"\r\n")
                                    .append("Content-Transfer-Encoding: binary\r\n")
                                    .append("\r\n")
                                // Flushing here puts the part headers on the wire before the raw
                                // gzip bytes written to the same stream.
                                flush()
                                val output = connection.outputStream
                                FileInputStream(file).use { input -> input.copyTo(output) }
                                flush()
                                append("\r\n")
                            }

                            // Ends the last part, then writes the closing boundary with its
                            // trailing "--".
                            append("\r\n")
                            append("--$boundary--\r\n")
                            flush()
                            closeQuietly(this)
                        }

                        // A non-200 status is thrown as IOException and caught below, which
                        // answers the page with an error; the gz copies are still deleted.
                        if (connection.responseCode != 200) {
                            connection.disconnect()
                            throw IOException("Server returned non-OK status: ${connection.responseCode}")
                        }

                        // AesKeys.decrypt gets the body text and androidId. Its bytes are logged
                        // and become the string handed to the page.
                        val response = String(
                            AesKeys.decrypt(
                                String(connection.inputStream.readBytes()),
                                androidId,
                            ).apply {
                                info("FeedbackLogger", "Server return: ${String(this)}")
                            },
                        )

                        Dispatcher.post(DeferredAction(upload, response))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // The page receives {"status":"error","message":<exception text>} in place
                        // of the server reply.
                        Dispatcher.post(DeferredAction(upload, JSONObject().put("status", "error").put("message", e.toString()).toString()))
                    } finally {
                        files.forEach { it.delete() }
                    }
                }
            }
        }
    }

    /**
     * Resolves filesDir/feedbacks without creating it. A plain file at that path is deleted so the
     * directory can be created by the caller.
     */
    fun getFeedbackDir(): File {
        val path = appContext.filesDir.absolutePath + File.separator + "feedbacks"
        return File(path).also {
            if (it.isFile) {
                Exception("FeedbackDir is a file").printStackTrace()
                it.delete()
            }
        }
    }

    /**
     * True unless the name starts with "op-" and ends with ".log". Names from createLogFile always
     * pass this test.
     */
    fun isNotLogFile(file: File) = !(file.name.startsWith("op-") && file.name.endsWith(".log"))

    fun createLogFile(dir: File): File {
        // The quoted 'op' and 'log' are literals, so names look like op-<date>_<HHmmss>.log. Two
        // files created within the same second share a name and are appended together.
        val name = SimpleDateFormat("'op'-yyyy-MM-dd_HHmmss.'log'", Locale.getDefault()).format(Date())
        return File(dir, name)
    }

    /**
     * Returns at most two files: the first two after sorting with BY_LAST_MODIFIED. It returns an
     * empty list when the directory or its listing is missing.
     */
    fun getRecentLogs(): List<File> {
        val dir = getFeedbackDir()
        if (!dir.exists()) return emptyList()
        val files = dir.listFiles(FileOnlyFilter.INSTANCE) ?: return emptyList()
        files.sortWith(DescendingComparator.BY_LAST_MODIFIED)
        return when {
            files.size > 2 -> files.take(2)
            files.isEmpty() -> emptyList()
            files.size == 1 -> listOf(files[0])
            else -> files.toMutableList()
        }
    }

    /**
     * Logs the line right away but only queues the file write, so it returns before the line is on
     * disk.
     */
    fun writeLog(str: String) {
        info("FeedbackLogger", str)
        handler.sendMessage(handler.obtainMessage(0, str))
    }

    /**
     * A null json leaves the "json" form part out. callback travels with the Upload into the
     * DeferredAction.
     */
    data class Upload(val json: String?, val callback: WVJBWebView.WVJBResponseCallback)
}
