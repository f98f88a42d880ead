package app.util

import android.content.Context
import android.content.Intent
import com.rensavo.gybooster.response.Config
import java.io.Closeable

/** Tagged logging and small helpers that callers reach under this name. */
object AppLogger {
    /** A tagged line, into logcat and the feedback log. */
    @JvmStatic
    fun log(tag: String, msg: String) {
        Logger.log("$tag: $msg")
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) = app.bridge.closeQuietly(closeable)

    /** The first intent of the channels' lists that some activity can open (a store page), or null. */
    @JvmStatic
    fun resolveChannelIntent(context: Context, channels: List<Config.ChannelUri>?): Intent? {
        channels ?: return null
        for (channel in channels) {
            for (text in channel.intents ?: continue) {
                val intent = try {
                    Intent.parseUri(text, 0)
                } catch (e: Exception) {
                    continue
                }
                if (intent.resolveActivity(context.packageManager) != null) return intent
            }
        }
        return null
    }
}
