package support

import android.os.Looper
import android.text.style.URLSpan
import android.widget.TextView
import app.config.AppConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.io.File
import java.time.Duration

/** The stand-in server with its data file, changed by [edit]; this build is the latest version unless [edit] says otherwise. */
fun startApiServer(edit: (JsonObject) -> Unit = {}): ApiServer {
    val data = JsonParser.parseString(File("stubs/server/gybooster-api.json").readText()).asJsonObject
    data.getAsJsonObject("version").addProperty("latest_version", AppConfig.VERSION_CODE)
    data.getAsJsonObject("version").addProperty("min_support_version", AppConfig.VERSION_CODE)
    edit(data)
    val file = File.createTempFile("gybooster-api", ".json")
    file.deleteOnExit()
    file.writeText(data.toString())
    return ApiServer.start(0, 0, file).pointApp()
}

/** Runs the main looper (and its clock) while requests and loader threads answer. */
fun <T> waitFor(what: String, value: () -> T?): T {
    repeat(150) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        value()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("no $what in time")
}

/** A tap on a link: the text's movement method hands the link's URL to its handler. */
fun tapLink(text: TextView, span: URLSpan) {
    (text.movementMethod as app.bridge.TextLinkMovementMethod).binder.bind(text, span.url)
    shadowOf(Looper.getMainLooper()).idle()
}
