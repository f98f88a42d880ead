// Stand-in for the vendor's API server and its event-log server (neither can be had). It runs on this
// machine (127.0.0.1) and serves its data from stubs/server/gybooster-api.json:
//  - the API over HTTP: every request's Sign header is checked (SHA-256 of the sorted, encoded query, the
//    Seed header and the encoded plain body, as the native stand-in computes it), request bodies are
//    decrypted and replies encrypted with app.bridge.AesKeys on the DeviceId header, as the app does.
//    POST /v1/auth (answers the Session header, account, gacc_code), GET /v1/config, /v1/acc, /v1/fp/token,
//    /v1/notice, /v1/redpoint, /v1/share, /v1/version, POST /v1/feedback[/tv] (multipart), and any other
//    /v1 path as the JS-bridge pass-through (the "bridge" section of the data file).
//  - the file server on the same port: POST /file/new/ (UploadThread) keeps the body when its Authorization
//    is a token /v1/fp/token handed out and answers {"url": ...}; GET /file/<name> answers the kept bytes, or
//    the file of that name beside the default data file (share.png: /v1/share names its images by path here).
//  - the event log over HTTPS (the app fixes https): POST /gybooster/log, with a certificate for 127.0.0.1
//    made by the JDK's keytool at start and trusted by this JVM's HttpsURLConnection.
// Start from a test: ApiServer.start().pointApp(); from a shell: main() (see the README).
package server

import app.bridge.AesKeys
import app.bridge.UploadThread
import app.config.AppConfig
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.file.Files
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class ApiServer private constructor(private val data: JsonObject, apiPort: Int, logPort: Int) {
    private val loopback = InetAddress.getLoopbackAddress()
    private val apiHttp: HttpServer = HttpServer.create(InetSocketAddress(loopback, apiPort), 0)
    private val log: HttpsServer = HttpsServer.create(InetSocketAddress(loopback, logPort), 0)

    /** The bodies of the events the log endpoint accepted, in arrival order. */
    val receivedEvents: MutableList<String> = CopyOnWriteArrayList()

    /** While false the log endpoint answers 503, as an unreachable log server would fail a post. */
    @Volatile
    var acceptLogs = true

    val apiBaseUrl: String get() = "http://127.0.0.1:${apiHttp.address.port}"
    val logServer: String get() = "127.0.0.1:${log.address.port}"

    /** The upload tokens /v1/fp/token handed out, and the uploaded files by name. */
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val files = ConcurrentHashMap<String, ByteArray>()

    init {
        apiHttp.createContext("/") { exchange -> try { handleApi(exchange) } finally { exchange.close() } }
        apiHttp.createContext("/file/") { exchange -> try { handleFile(exchange) } finally { exchange.close() } }
        val ssl = localTls()
        log.httpsConfigurator = HttpsConfigurator(ssl)
        log.createContext("/gybooster/log") { exchange -> try { handleLog(exchange) } finally { exchange.close() } }
        // The app posts events with HttpsURLConnection's defaults: trust this certificate in this JVM.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        apiHttp.start()
        log.start()
    }

    /** Points the app's API base URL, log server and upload URL settings at this server. */
    fun pointApp(): ApiServer {
        AppConfig.LOG_SERVER = logServer
        api.ServerUrls.baseUrlSetting = apiBaseUrl
        UploadThread.UPLOAD_URL = "$apiBaseUrl/file/new/"
        return this
    }

    fun stop() {
        apiHttp.stop(0)
        log.stop(0)
    }

    private fun handleLog(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (exchange.requestMethod != "POST" || !acceptLogs) {
            reply(exchange, if (acceptLogs) 405 else 503, "{\"status\":\"unavailable\",\"message\":\"\"}".toByteArray())
            return
        }
        val accepted = try {
            JsonParser.parseString(body).asJsonObject.has("action")
        } catch (e: RuntimeException) {
            false
        }
        if (accepted) receivedEvents.add(body)
        val answer = JsonObject().apply {
            addProperty("status", if (accepted) "200" else "400")
            addProperty("message", if (accepted) "ok" else "not an event")
        }
        reply(exchange, 200, answer.toString().toByteArray())
    }

    private fun handleFile(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/file/")
        if (exchange.requestMethod == "POST" && name == "new/") {
            val token = exchange.requestHeaders.getFirst("Authorization")
            if (token == null || token !in tokens) {
                reply(exchange, 401, "bad token".toByteArray())
                return
            }
            val kept = UUID.randomUUID().toString()
            files[kept] = exchange.requestBody.readBytes()
            reply(exchange, 200, JsonObject().apply { addProperty("url", "$apiBaseUrl/file/$kept") }.toString().toByteArray())
            return
        }
        val bytes = files[name] ?: File(defaultDataFile().parentFile, name).takeIf { it.isFile }?.readBytes()
        if (exchange.requestMethod == "GET" && bytes != null) reply(exchange, 200, bytes) else reply(exchange, 404, "no file".toByteArray())
    }

    private fun handleApi(exchange: HttpExchange) {
        val deviceId = exchange.requestHeaders.getFirst("DeviceId")
        if (deviceId.isNullOrEmpty()) {
            reply(exchange, 400, "bad header: DeviceId".toByteArray())
            return
        }
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        val raw = exchange.requestBody.readBytes()
        val multipart = exchange.requestHeaders.getFirst("Content-Type")?.startsWith("multipart/") == true
        // A JSON body travels encrypted; the feedback upload is a plain multipart form.
        val body = try {
            if (raw.isEmpty() || multipart) null else String(AesKeys.decrypt(String(raw, Charsets.UTF_8), deviceId), Charsets.UTF_8)
        } catch (e: Exception) {
            reply(exchange, 400, "bad body: not encrypted with this DeviceId".toByteArray())
            return
        }
        val query = parseQuery(exchange.requestURI.rawQuery)
        val envelope = if (!signOk(exchange, query, body)) {
            failure("invalid sign")
        } else {
            route(exchange, method, path, query, body, raw, multipart)
        }
        reply(exchange, 200, AesKeys.encrypt(envelope.toString().toByteArray(Charsets.UTF_8), deviceId))
    }

    private fun route(
        exchange: HttpExchange, method: String, path: String, query: List<Pair<String, String>>,
        body: String?, raw: ByteArray, multipart: Boolean
    ): JsonObject {
        fun param(name: String) = query.firstOrNull { it.first == name }?.second
        return when {
            method == "POST" && path == "/v1/auth" -> {
                val session = UUID.randomUUID().toString().replace("-", "")
                exchange.responseHeaders.add("Session", session)
                ok(data.get("account"))
            }
            method == "GET" && path == "/v1/config" -> ok(data.get("config"))
            method == "GET" && path == "/v1/acc" -> ok(data.get("acc"))
            method == "GET" && path == "/v1/version" -> ok(data.get("version"))
            method == "GET" && path == "/v1/share" -> ok(data.getAsJsonObject("share").deepCopy().apply {
                // a share image the data names by its path ("/...") is on this server; any other value goes on as given
                listOf("thumbnail_url", "share_image_url").forEach { key ->
                    get(key)?.takeIf { it.isJsonPrimitive && it.asString.startsWith("/") }?.let { addProperty(key, apiBaseUrl + it.asString) }
                }
            })
            method == "GET" && path == "/v1/fp/token" ->
                ok(JsonObject().apply { addProperty("token", UUID.randomUUID().toString().also { tokens.add(it) }) })
            method == "GET" && path == "/v1/notice" -> {
                val count = param("count")?.toIntOrNull() ?: Int.MAX_VALUE
                val timeline = JsonArray()
                notices().take(count.coerceAtLeast(0)).forEach { timeline.add(it) }
                ok(JsonObject().apply { add("timeline", timeline) })
            }
            method == "GET" && path == "/v1/redpoint" -> {
                val seen = param("t_notice")?.toLongOrNull() ?: 0L
                ok(JsonObject().apply {
                    addProperty("show_notice_redpoint", notices().any { it.get("time").asLong > seen })
                    addProperty("show_feedback_redpoint", data.get("feedback_redpoint")?.asBoolean ?: false)
                })
            }
            method == "POST" && (path == "/v1/feedback" || path == "/v1/feedback/tv") -> {
                if (!multipart) return failure("bad param")
                val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
                val parts = String(raw, Charsets.ISO_8859_1).split("--$boundary").count { it.contains("Content-Disposition") }
                ok(JsonObject().apply { addProperty("parts", parts) })
            }
            else -> {
                val bridged = data.getAsJsonObject("bridge")?.get(path)
                if (bridged == null) {
                    failure("api not available")
                } else {
                    // The page's params come back beside the stored data, as the body or the query carried them.
                    val answer = bridged.deepCopy().asJsonObject
                    if (body != null) answer.add("params", JsonParser.parseString(body))
                    else if (query.isNotEmpty()) answer.add("params", Gson().toJsonTree(query.toMap()))
                    ok(answer)
                }
            }
        }
    }

    private fun notices(): List<JsonObject> =
        data.getAsJsonArray("notices").map { it.asJsonObject }.sortedByDescending { it.get("time").asLong }

    /** The app's rule: Sign = SHA-256 hex of (sorted encoded query) \n Seed \n (encoded plain body or ""). */
    private fun signOk(exchange: HttpExchange, query: List<Pair<String, String>>, body: String?): Boolean {
        val seed = exchange.requestHeaders.getFirst("Seed") ?: return false
        val sign = exchange.requestHeaders.getFirst("Sign") ?: return false
        val signed = query.sortedWith(compareBy({ it.first }, { it.second }))
            .joinToString("&") { "${encode(it.first)}=${encode(it.second)}" }
        return sign == sha256Hex("$signed\n$seed\n${encode(body)}")
    }

    private fun ok(payload: JsonElement?) = JsonObject().apply {
        addProperty("status", "ok")
        addProperty("message", "")
        add("data", payload ?: JsonNull.INSTANCE)
    }

    private fun failure(status: String) = JsonObject().apply {
        addProperty("status", status)
        addProperty("message", status)
    }

    private fun reply(exchange: HttpExchange, code: Int, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** Starts both servers on 127.0.0.1; port 0 picks a free port. */
        @JvmStatic
        @JvmOverloads
        fun start(apiPort: Int = 0, logPort: Int = 0, dataFile: File = defaultDataFile()): ApiServer =
            ApiServer(JsonParser.parseString(dataFile.readText()).asJsonObject, apiPort, logPort)

        /** `main [apiPort [logPort [dataFile]]]`: serves until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                args.getOrNull(0)?.toInt() ?: 8080,
                args.getOrNull(1)?.toInt() ?: 8443,
                args.getOrNull(2)?.let(::File) ?: defaultDataFile()
            )
            println("API ${server.apiBaseUrl}, log server https://${server.logServer}/gybooster/log")
        }

        private fun defaultDataFile(): File =
            File(System.getProperty("gybooster.api.data", "stubs/server/gybooster-api.json"))

        private fun parseQuery(rawQuery: String?): List<Pair<String, String>> =
            rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.map {
                val key = it.substringBefore("=")
                val value = it.substringAfter("=", "")
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }

        /** URL encoding as the app signs it: "%20" for spaces, "%2A" for '*', '~' kept; null is "". */
        private fun encode(text: String?): String =
            if (text == null) "" else URLEncoder.encode(text, "UTF-8")
                .replace("*", "%2A").replace("+", "%20").replace("%7E", "~")

        private fun sha256Hex(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }

        /** A key pair and certificate for 127.0.0.1, made by keytool, as server and client TLS contexts in one. */
        private fun localTls(): SSLContext {
            val dir = Files.createTempDirectory("gybooster-tls").toFile()
            val store = File(dir, "local.p12")
            val password = "local-" + SecureRandom().nextInt(Int.MAX_VALUE)
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "30",
                "-storetype", "PKCS12", "-keystore", store.path, "-storepass", password, "-keypass", password
            ).redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
            check(process.waitFor() == 0) { "keytool failed: $output" }
            val keys = KeyStore.getInstance("PKCS12").apply { FileInputStream(store).use { load(it, password.toCharArray()) } }
            val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null)
                setCertificateEntry("local", keys.getCertificate("local"))
            }
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keys, password.toCharArray()) }.keyManagers
            val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(trusted) }.trustManagers
            store.delete()
            dir.delete()
            return SSLContext.getInstance("TLS").apply { init(keyManagers, trustManagers, SecureRandom()) }
        }
    }
}
