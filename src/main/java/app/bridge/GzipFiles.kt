package app.bridge

import java.io.File
import java.util.zip.GZIPOutputStream

object GzipFiles {
    /** Writes src gzipped into dst, replacing dst. */
    @JvmStatic
    fun compress(src: File, dst: File) {
        src.inputStream().use { input ->
            GZIPOutputStream(dst.outputStream()).use { output -> input.copyTo(output) }
        }
    }
}
