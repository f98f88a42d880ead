/*
 * Small helpers: info logs at info level, and closeQuietly closes a nullable Closeable and ignores
 * any IOException.
 */
package app.bridge

import android.util.Log
import java.io.Closeable
import java.io.IOException

fun info(tag: String, msg: String) {
    Log.i(tag, msg)
}

fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: IOException) {
        // nothing to do
    }
}
