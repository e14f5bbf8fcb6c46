package standin

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in backend (not the real service): a small HTTP server on this machine for the start
 * command and the tests. Its state lives in memory, seeded from the JSON files of stubs/backend, and each
 * endpoint that the app calls does its work on that state. Endpoints are registered by path, and
 * for the b1 "apex/…" paths by path plus the target and action query parameters.
 */
class StandInBackend private constructor(val server: HttpServer, val data: JsonObject) {
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** One request: its path, query and form fields, body (as text, and [bytes] as it came) and bearer token. */
    class Call(val method: String, val path: String, val query: Map<String, String>,
               val form: Map<String, String>, val body: String, val token: String?, val rawQuery: String = "",
               val header: (String) -> String? = { null }, val bytes: ByteArray) {
        /** The path's segments ("a/{id}/b" routes read their ids here). */
        val segments: List<String> get() = path.split('/')
        /** Every value of a query parameter that the app repeats (ids=1&ids=2). */
        fun all(name: String): List<String> = rawQuery.split('&').filter { it.substringBefore('=') == name }
            .map { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

        /** The JSON that the app sends, as a body or as the form field "data". */
        val json: JsonObject by lazy {
            val text = form["data"] ?: body
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrDefault(JsonObject())
        }
    }

    /** A reply: [body] as JSON, or (given a Content-Type) a text body as it is, or [bytes] when given (a file's). */
    class Reply(val code: Int, val body: JsonElement, val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null)

    private val routes = LinkedHashMap<String, (Call) -> Reply>()

    /** Access tokens handed out, each to the id of the user it signs in; refresh tokens likewise. */
    val sessions = HashMap<String, String>()
    val refreshTokens = HashMap<String, String>()

    /** Access tokens that the server stopped accepting: each call that brings one is refused (401). */
    private val revoked = HashSet<String>()

    /** Ends every session, as when an admin does: its access tokens are refused from now on, and its refresh tokens (400). */
    fun expire() {
        revoked += sessions.keys
        sessions.clear()
        refreshTokens.clear()
    }

    /** A new access token for the user [userId]. */
    fun issueToken(userId: String): String = java.util.UUID.randomUUID().toString().also { sessions[it] = userId }

    /** The stored user whom the call's bearer token signs in, if any. */
    fun user(call: Call): JsonObject? = sessions[call.token]?.let { id ->
        data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
    }

    fun route(key: String, handler: (Call) -> Reply) {
        routes[key.lowercase()] = handler
    }

    /** Run when the backend stops (a test's session cleanup). */
    val onStop = ArrayList<() -> Unit>()

    fun stop() {
        if (current === this) current = null
        onStop.forEach { it() }
    }

    /** A route key with {name} segments ("get recognition/awards/{id}") matches any value there. */
    private fun matches(key: String, method: String, path: String): Boolean {
        if ('{' !in key) return false
        val pattern = if (' ' in key) key.substringAfter(' ').takeIf { key.substringBefore(' ') == method } ?: return false else key
        val want = pattern.split('/')
        val have = path.split('/')
        return want.size == have.size && want.indices.all { want[it].startsWith("{") || want[it] == have[it] }
    }

    /** False while the host plays a lost connection: each request's connection drops unanswered. */
    @Volatile var reachable = true

    /** True while the host plays a server fault: each request is answered 503. */
    @Volatile var failing = false

    private fun handle(exchange: HttpExchange) {
        if (!reachable) return exchange.close()
        if (failing) return exchange.sendResponseHeaders(503, -1).also { exchange.close() }
        val uri = exchange.requestURI
        val query = parse(uri.rawQuery)
        val sent = exchange.requestBody.readBytes()
        val body = sent.toString(Charsets.UTF_8)
        val form = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().contains("form-urlencoded")) parse(body) else emptyMap()
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val path = uri.path.trimStart('/').lowercase()
        val call = Call(exchange.requestMethod, path, query, form, body, token, uri.rawQuery.orEmpty(), { exchange.requestHeaders.getFirst(it) }, sent)
        val handler = routes["$path?${query["target"]}&${query["action"]}".lowercase()]
            ?: routes["${exchange.requestMethod} $path".lowercase()] ?: routes[path]
            ?: routes.entries.firstOrNull { matches(it.key, exchange.requestMethod.lowercase(), path) }?.value
        // the token endpoint goes by its grant, not by the bearer token that a client may still send
        val reply = if (token in revoked && path != "services/oauth2/token") Reply(401, error("session expired")) else handler?.let { runCatching { it(call) }.getOrElse { e -> Reply(500, error(e.toString())) } }
            ?: Reply(404, error("no such endpoint: ${exchange.requestMethod} ${uri}")).also { System.err.println("stand-in: no endpoint for ${exchange.requestMethod} $uri") }
        val raw = (reply.bytes != null || reply.body.isJsonPrimitive) && "Content-Type" in reply.headers
        val bytes = reply.bytes ?: (if (raw) reply.body.asString else gson.toJson(reply.body)).toByteArray()
        if (!raw) exchange.responseHeaders.add("Content-Type", "application/json")
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /**
         * One server serves the whole run on one port, so that clients the app built for an
         * earlier backend still reach the current one; each start gives it fresh state and routes.
         */
        private var shared: HttpServer? = null
        @Volatile private var current: StandInBackend? = null
        val gson = Gson()

        fun error(message: String): JsonObject = JsonObject().apply {
            addProperty("status", "error")
            addProperty("message", message)
        }

        /** A stored file's bytes ("content" as text, or "contentBase64") served as its "mimeType". */
        fun fileReply(file: JsonObject) = Reply(200, file["content"] ?: com.google.gson.JsonNull.INSTANCE, mapOf("Content-Type" to file["mimeType"].asString),
            file["contentBase64"]?.let { java.util.Base64.getDecoder().decode(it.asString) })

        private fun parse(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

        /** Starts a backend on a free port of 127.0.0.1, seeded from the data files (each area's keys). */
        fun start(dataDir: File = File("stubs/backend")): StandInBackend {
            val server = shared ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
                it.createContext("/") { exchange -> current?.handle(exchange) ?: exchange.sendResponseHeaders(503, -1) }
                it.start()
                shared = it
            }
            val data = JsonObject()
            dataDir.listFiles { file -> file.extension == "json" }!!.sorted().forEach { file ->
                JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (key, value) -> data.add(key, value) }
            }
            val backend = StandInBackend(server, data)
            backend.loginRoutes()
            backend.peopleRoutes()
            backend.homeRoutes()
            backend.contentRoutes()
            backend.feedRoutes()
            backend.searchRoutes()
            backend.surveyRoutes()
            backend.filesRoutes()
            backend.sessionRoutes()
            current = backend
            backend.recognitionRoutes()
            backend.questionRoutes()
            backend.directoryRoutes()
            return backend
        }
    }
}
