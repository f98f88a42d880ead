/*
 * Streams an input as a POST body to UPLOAD_URL on its own thread and reports back through
 * runnables posted to handlerHolder's handler. run writes the input in 1 KiB chunks, posting
 * progress after each one. On status 200 it parses the JSON reply and posts its "url" field. Any
 * other status, an I/O failure and a JSON failure each post their own runnable type, and the
 * streams are closed at the end.
 */
package app.bridge

import app.config.AppConfig
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * totalLength is not checked against the bytes sent. It only travels into each progress runnable.
 */
class UploadThread(
    val input: InputStream?,
    val handlerHolder: HandlerHolder,
    val authorization: String,
    val listener: UploadListener,
    val totalLength: Long,
) : Thread() {
    override fun run() {
        var responseStream: InputStream? = null
        var output: OutputStream? = null
        try {
            val url = URL(UPLOAD_URL)
            val connection = url.openConnection() as HttpURLConnection
            connection.apply {
                useCaches = false
                doOutput = true
                doInput = true
                requestMethod = "POST"
                setRequestProperty("User-Agent", "${AppConfig.APPLICATION_ID}/${AppConfig.VERSION_NAME}")
                setRequestProperty("Accept", "*/*")
                setRequestProperty("Authorization", authorization)
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            }

            output = connection.outputStream

            var length: Long = 0
            val bytes = ByteArray(1024)
            var read: Int
            // input must be non-null by now. A 2500-byte input posts progress three times: 1024,
            // 2048 and 2500.
            while (input!!.read(bytes).also { read = it } != -1) {
                output.write(bytes, 0, read)
                length += read
                handlerHolder.handler.post(ProgressRunnable(listener, length, totalLength))
            }

            // A CRLF follows the body, so the server receives two bytes more than the input held.
            output.write("\r\n".toByteArray())
            output.flush()

            // Reading the status finishes sending the request and waits for the reply headers.
            val responseCode = connection.responseCode
            if (responseCode == 200) {
                val builder = ByteArrayOutputStream()
                responseStream = connection.inputStream
                while (true) {
                    read = responseStream.read(bytes)
                    // read returns -1 at end of stream, and anything at or below 0 stops
                    // collecting.
                    if (read <= 0) break
                    builder.write(bytes, 0, read)
                }
                val json = JSONObject(builder.toString())
                // A reply without a "url" string throws JSONException, which is reported through
                // JsonErrorRunnable.
                handlerHolder.handler.post(FileUrlRunnable(listener, responseCode, json.getString("url")))
            } else {
                handlerHolder.handler.post(ResponseRunnable(listener, responseCode, connection))
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The trailing 0 here and the 1 in the JSON branch tell the listener which kind of
            // failure occurred.
            handlerHolder.handler.post(ErrorRunnable(listener, e, 0))
        } catch (e: JSONException) {
            e.printStackTrace()
            handlerHolder.handler.post(JsonErrorRunnable(listener, e, 1))
        } finally {
            try {
                // Runs on every path, including when the connection could not be opened and output
                // is still null.
                input?.close()
                output?.close()
                responseStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val START = 0

        /** The file server's upload endpoint (the host is a placeholder in the tree): a setting. */
        @JvmField var UPLOAD_URL = "https://files.example/file/new/"
    }
}
