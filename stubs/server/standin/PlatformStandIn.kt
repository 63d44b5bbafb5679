// Stand-in for the platform API (api.media-platform.example, v1 and v2 under /api/) and its
// analytics host, which can't be had here: the core. It serves every host named by a Host setting
// (api.base.url, analytics.base.url; surefire points them at localhost:18080), one HttpServer per
// port, and hands each request to the route that matches its host, method and path pattern.
//
// Routes come from areas: every object in package standin that implements Area is found when the
// stand-in starts and registers its own routes (Accounts.kt, Catalogue.kt, Home.kt, Media.kt, ...).
// A new area is a new file; nothing here changes. Routes.get/post register a call under both API
// versions (v1/... and v2/...: the app reaches some calls through either); Routes.on registers any
// other path of a host (media/..., billing/...). A pattern's last segment may be {name...}, which
// takes the rest of the path.
//
// Content comes from the JSON files in stubs/server/data (setting standin.data); a string there
// that starts with "/" is a path on the API host ("/media/x.png" is served as <api base>media/x.png)
// and is answered as an absolute address. Answers are computed from the request, the data and the
// state.
//
// State: users and guests, session tokens (issued by account/authenticate, checked through the
// access-token header), per-user data, and a record of every request. It lives in plain JDK
// collections kept in the system properties, so every copy of these classes in the JVM (each
// Robolectric sandbox loads its own) works on the same state and sees the same record; hold only
// JDK types (strings, numbers, booleans, maps, lists) in it.
//
// Tests: PlatformStandIn.start() (a port that another copy already serves is fine),
// PlatformStandIn.reset() (forget every user, session, record and upload; the seeded accounts come
// back), PlatformStandIn.received(host, path) for what came in, and the areas' own hooks
// (Accounts.otp, Accounts.confirmMagicLink, Subscriptions.grant, Payments.markPaid, Analytics.events).
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/** One area of the API; it registers its routes when the stand-in starts. */
interface Area {
    fun register(routes: Routes)

    /** Puts the area's starting state (seeded accounts, ...) into the shared state where it is missing. */
    fun seed() {}
}

/** A host the app calls, named by a setting that holds its base address. */
enum class Host(private val setting: String) {
    API("api.base.url"),
    ANALYTICS("analytics.base.url");

    val base: URI get() = URI(System.getProperty(setting) ?: error("$setting is not set"))

    /** A setting with port 0 takes the port the system gave this stand-in. */
    internal fun settle(port: Int) {
        if (base.port == 0) System.setProperty(setting, URI(base.scheme, null, base.host, port, base.path, null, null).toString())
    }
}

class Routes internal constructor() {
    internal val all = mutableListOf<Route>()

    /** [pattern] is relative to the host's base, with {name} for a path parameter: "media/{path...}". */
    fun on(host: Host, method: String, pattern: String, handler: (Call) -> Answer) {
        val route = Route(host, method, pattern.trim('/').split('/'), handler)
        check(all.none { it.host == host && it.method == method && it.segments == route.segments }) {
            "$method $pattern on $host is registered twice"
        }
        all += route
    }

    /** A call of the API under v1/ and v2/: get("show/{id}"). */
    fun get(pattern: String, handler: (Call) -> Answer) = versions("GET", pattern, handler)

    fun post(pattern: String, handler: (Call) -> Answer) = versions("POST", pattern, handler)

    private fun versions(method: String, pattern: String, handler: (Call) -> Answer) {
        for (version in listOf("v1", "v2")) on(Host.API, method, "$version/${pattern.trim('/')}", handler)
    }
}

internal class Route(val host: Host, val method: String, val segments: List<String>, val handler: (Call) -> Answer) {
    fun match(host: Host, method: String, path: List<String>): Map<String, String>? {
        if (host != this.host || method != this.method) return null
        val rest = segments.lastOrNull()?.takeIf { it.startsWith("{") && it.endsWith("...}") }
        if (rest == null && path.size != segments.size) return null
        if (rest != null && path.size < segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((index, pattern) in segments.withIndex()) {
            val part = path[index]
            when {
                pattern == rest -> params[pattern.substring(1, pattern.length - 4)] = path.drop(index).joinToString("/")
                pattern.startsWith("{") && pattern.endsWith("}") -> params[pattern.substring(1, pattern.length - 1)] = part
                pattern != part -> return null
            }
        }
        return params
    }
}

/** One part of a multipart/form-data body. */
class Part(val name: String, val filename: String?, val type: String?, val bytes: ByteArray) {
    val text: String get() = bytes.toString(Charsets.UTF_8)
}

/** What the app sent. Header names are lower case. */
class Call internal constructor(
    val host: Host,
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bytes: ByteArray,
    val remoteAddress: String,
) {
    val body: String get() = bytes.toString(Charsets.UTF_8)

    fun param(name: String): String = params.getValue(name)

    fun query(name: String): String? = query[name]

    fun header(name: String): String? = headers[name.lowercase()]

    /** The device the dev_id header names ("unknown" when the app sent none). */
    val device: String get() = header("dev_id")?.takeIf { it.isNotBlank() } ?: "unknown"

    fun json(): JsonObject = try {
        JsonParser.parseString(body).asJsonObject
    } catch (e: Exception) {
        throw Refused(400, "The body is not a JSON object")
    }

    /** The parts of a multipart/form-data body. */
    fun parts(): List<Part> {
        val type = header("content-type") ?: throw Refused(400, "Content-Type is required")
        val boundary = type.split(';').map { it.trim() }.firstOrNull { it.startsWith("boundary=") }
            ?.removePrefix("boundary=")?.trim('"') ?: throw Refused(400, "The body is not multipart")
        val delimiter = "--$boundary".toByteArray()
        val parts = mutableListOf<Part>()
        var at = indexOf(bytes, delimiter, 0)
        while (at >= 0) {
            val start = at + delimiter.size
            if (start + 1 < bytes.size && bytes[start] == '-'.code.toByte() && bytes[start + 1] == '-'.code.toByte()) break
            val headersEnd = indexOf(bytes, "\r\n\r\n".toByteArray(), start)
            val next = indexOf(bytes, "\r\n".toByteArray() + delimiter, headersEnd)
            if (headersEnd < 0 || next < 0) break
            val partHeaders = String(bytes, start, headersEnd - start, Charsets.UTF_8).split("\r\n")
                .filter { it.contains(':') }.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val disposition = partHeaders["content-disposition"].orEmpty()
            fun attribute(name: String) = Regex("""$name="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            parts += Part(attribute("name").orEmpty(), attribute("filename"), partHeaders["content-type"],
                bytes.copyOfRange(headersEnd + 4, next))
            at = next + 2
        }
        return parts
    }

    /** The session the access-token header names; refused when the header names none. */
    fun session(): Session =
        PlatformStandIn.session(header("access-token") ?: throw Refused(401, "access-token is required"))
            ?: throw Refused(401, "Session expired")

    /**
     * The user the uid header names, or else the session's own. The app keeps its first token
     * while its user changes (guest, then signed in), so uid decides and the token only has to
     * be valid.
     */
    fun user(): User = userOrNull() ?: throw Refused(401, "No user")

    /** As [user], but null when neither the uid header nor the session names one. */
    fun userOrNull(): User? {
        val session = session()
        val uid = header("uid")?.toIntOrNull()?.takeIf { it != 0 } ?: session.userId ?: return null
        return PlatformStandIn.user(uid) ?: throw Refused(401, "Unknown user $uid")
    }

    private fun indexOf(data: ByteArray, needle: ByteArray, from: Int): Int {
        if (from < 0) return -1
        outer@ for (i in from..data.size - needle.size) {
            for (j in needle.indices) if (data[i + j] != needle[j]) continue@outer
            return i
        }
        return -1
    }
}

class Answer(val status: Int, val bytes: ByteArray, val type: String, val headers: Map<String, String> = mapOf()) {
    val body: String get() = bytes.toString(Charsets.UTF_8)
}

private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

fun json(value: Any?, status: Int = 200) = Answer(status, gson.toJson(value).toByteArray(), "application/json")

fun text(value: String, status: Int = 200) = Answer(status, value.toByteArray(), "text/plain; charset=utf-8")

fun html(value: String, status: Int = 200) = Answer(status, value.toByteArray(), "text/html; charset=utf-8")

/** A redirect to [location] (an address), with a plain page that links to it. */
fun redirect(location: String) = Answer(302,
    "<!DOCTYPE html><html><body><a href=\"$location\">$location</a></body></html>".toByteArray(),
    "text/html; charset=utf-8", mapOf("Location" to location))

/** Ends a call with [status] and {"success": false, "message": ...}. */
class Refused(val status: Int, message: String) : RuntimeException(message)

/** A request as the stand-in received it. */
class Received(val host: Host, val method: String, val path: String, val query: Map<String, String>,
               val headers: Map<String, String>, val body: String) {
    fun json(): JsonObject = JsonParser.parseString(body).asJsonObject
}

/** A user or guest: a view over its shared fields. Areas keep their per-user data in [list] and [map]. */
class User internal constructor(val fields: MutableMap<String, Any?>) {
    val id: Int get() = fields["id"] as Int
    val guest: Boolean get() = fields["guest"] as Boolean
    val device: String? get() = fields["device"] as String?
    val email: String? get() = fields["email"] as String?

    @Suppress("UNCHECKED_CAST")
    fun <T> list(name: String): MutableList<T> =
        synchronized(fields) { fields.getOrPut(name) { Collections.synchronizedList(ArrayList<T>()) } } as MutableList<T>

    @Suppress("UNCHECKED_CAST")
    fun <K : Any, V : Any> map(name: String): MutableMap<K, V> =
        synchronized(fields) { fields.getOrPut(name) { ConcurrentHashMap<K, V>() } } as MutableMap<K, V>
}

/** A session token, issued to an app (by package) and to a user or, before there is one, to none. */
class Session internal constructor(private val fields: Map<String, Any?>) {
    val token: String get() = fields["token"] as String
    val app: String get() = fields["app"] as String
    val userId: Int? get() = fields["user"] as Int?
}

object PlatformStandIn {
    private var servers = listOf<HttpServer>()

    @Suppress("UNCHECKED_CAST")
    private val shared: MutableMap<String, Any> = synchronized(System.getProperties()) {
        System.getProperties().getOrPut("standin.platform") { ConcurrentHashMap<String, Any>() }
    } as MutableMap<String, Any>

    /** A list kept in the shared state; hold only JDK types in it (strings, numbers, maps, lists). */
    @Suppress("UNCHECKED_CAST")
    fun <T> sharedList(name: String): MutableList<T> =
        shared.getOrPut(name) { Collections.synchronizedList(ArrayList<T>()) } as MutableList<T>

    /** A map kept in the shared state; hold only JDK types in it. */
    @Suppress("UNCHECKED_CAST")
    fun <K : Any, V : Any> sharedMap(name: String): MutableMap<K, V> =
        shared.getOrPut(name) { ConcurrentHashMap<K, V>() } as MutableMap<K, V>

    /** A counter kept in the shared state, starting after [first]. */
    fun next(name: String, first: Int = 0): Int =
        (shared.getOrPut("counter.$name") { AtomicInteger(first) } as AtomicInteger).incrementAndGet()

    private val users get() = sharedMap<Int, MutableMap<String, Any?>>("users")
    private val sessions get() = sharedMap<String, Map<String, Any?>>("sessions")

    @Synchronized
    fun start() {
        if (servers.isNotEmpty()) return
        val routes = Routes()
        areas().forEach { it.register(routes); it.seed() }
        val started = mutableMapOf<Int, HttpServer>()
        try {
            for (host in Host.values()) {
                val http = started.getOrPut(host.base.port) {
                    HttpServer.create(InetSocketAddress(host.base.host, host.base.port), 0)
                }
                http.createContext(host.base.path) { exchange -> handle(host, routes, exchange) }
            }
        } catch (e: BindException) {
            started.values.forEach { it.stop(0) }
            return // already serving in this JVM (another sandbox loaded the first copy)
        }
        Host.values().forEach { host -> started[0]?.let { host.settle(it.address.port) } }
        val threads = Executors.newCachedThreadPool { task -> Thread(task, "platform-stand-in").apply { isDaemon = true } }
        started.values.forEach { it.executor = threads; it.start() }
        servers = started.values.toList()
    }

    @Synchronized
    fun stop() {
        servers.forEach { it.stop(0) }
        servers = listOf()
    }

    /** Forgets every user, session, record and upload; the seeded accounts (users.json) come back. */
    fun reset() {
        shared.clear()
        areas().forEach { it.seed() }
    }

    /** Every request received on [host], oldest first, optionally only those to [path]. */
    fun received(host: Host, path: String? = null): List<Received> = synchronized(sharedList<Map<String, Any>>("received")) {
        sharedList<Map<String, Any>>("received").toList()
    }.map {
        @Suppress("UNCHECKED_CAST")
        Received(Host.valueOf(it["host"] as String), it["method"] as String, it["path"] as String,
            it["query"] as Map<String, String>, it["headers"] as Map<String, String>, it["body"] as String)
    }.filter { it.host == host && (path == null || it.path == path) }

    private val files = ConcurrentHashMap<String, Pair<Long, JsonElement>>()

    /** A JSON file of stubs/server/data (read again when it changes). */
    fun data(name: String): JsonElement {
        val file = File(System.getProperty("standin.data", "stubs/server/data"), name)
        val modified = file.lastModified()
        val known = files[name]
        if (known != null && known.first == modified) return known.second.deepCopy()
        val element = JsonParser.parseString(file.readText())
        files[name] = modified to element
        return element.deepCopy()
    }

    /** The objects of a JSON array file of stubs/server/data. */
    fun objects(name: String): List<JsonObject> = data(name).asJsonArray.map { it.asJsonObject }

    /** The names of the data files. */
    fun dataFiles(): List<String> =
        File(System.getProperty("standin.data", "stubs/server/data")).list()!!.filter { it.endsWith(".json") }.sorted()

    /** [element] with every string that starts with "/" made an address on the API host. */
    fun absolute(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().also { copy -> element.asJsonObject.entrySet().forEach { (k, v) -> copy.add(k, absolute(v)) } }
        element.isJsonArray -> JsonArray().also { copy -> element.asJsonArray.forEach { copy.add(absolute(it)) } }
        element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.startsWith("/") ->
            JsonPrimitive(address(element.asString))
        else -> element
    }

    /** The address of [path] ("/media/x.png") on the API host. */
    fun address(path: String): String = Host.API.base.resolve(path.removePrefix("/")).toString()

    /** The path on the API host ("/media/x.png") of [address], or null when it is not on it. */
    fun pathOf(address: String): String? {
        val base = Host.API.base.toString()
        return if (address.startsWith(base)) "/" + address.removePrefix(base).substringBefore('?') else null
    }

    /** The app registered for [packageName] (apps.json). */
    fun app(packageName: String): JsonObject? = objects("apps.json").firstOrNull { it["package"].asString == packageName }

    /** The app whose credentials are [appKey] and [bundleId]. */
    fun app(appKey: String?, bundleId: String?): JsonObject? = objects("apps.json").firstOrNull { app ->
        app["credentials"].asJsonArray.any { it.asJsonObject["app_key"].asString == appKey && it.asJsonObject["bundle_id"].asString == bundleId }
    }

    fun user(id: Int): User? = users[id]?.let { User(it) }

    /** Every user and guest. */
    fun users(): List<User> = users.values.map { User(it) }

    /** The guest of [device]: the one it registered before, or a new one. */
    fun guest(device: String): User = synchronized(users) {
        users.values.firstOrNull { it["guest"] == true && it["device"] == device }?.let { User(it) }
            ?: newUser(mapOf("guest" to true, "device" to device))
    }

    /** A new user with [fields] and a fresh id, one no user holds ([fields] may name its id). */
    fun newUser(fields: Map<String, Any?>): User {
        val map: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap(fields))
        val id = fields["id"] as Int? ?: generateSequence { next("user", 100) }.first { it !in users }
        map["id"] = id
        users[id] = map
        return User(map)
    }

    /** Issues a session token for [app] (its package) and [user]. */
    fun issue(app: String, user: User?): Session {
        val fields = mapOf("token" to "sess-" + UUID.randomUUID(), "app" to app, "user" to user?.id)
        sessions[fields["token"] as String] = fields
        return Session(fields)
    }

    fun session(token: String): Session? = sessions[token]?.let { Session(it) }

    private fun areas(): List<Area> {
        val dir = File(PlatformStandIn::class.java.getResource("PlatformStandIn.class")!!.toURI()).parentFile
        val loader = PlatformStandIn::class.java.classLoader
        return dir.list()!!.filter { it.endsWith(".class") }.sorted()
            .map { Class.forName("standin." + it.removeSuffix(".class"), false, loader) }
            .filter { Area::class.java.isAssignableFrom(it) && !it.isInterface }
            .map { it.getField("INSTANCE").get(null) as Area }
    }

    private fun handle(host: Host, routes: Routes, exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix(host.base.path).trim('/')
            .split('/').joinToString("/") { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.first() }
        val bytes = exchange.requestBody.readBytes()
        val textual = headers["content-type"]?.startsWith("multipart/") != true
        sharedList<Map<String, Any>>("received").add(mapOf("host" to host.name, "method" to exchange.requestMethod,
            "path" to path, "query" to query, "headers" to headers,
            "body" to if (textual) bytes.toString(Charsets.UTF_8) else "(${bytes.size} bytes of ${headers["content-type"]})"))
        val method = if (exchange.requestMethod == "HEAD") "GET" else exchange.requestMethod
        val answer = try {
            val segments = path.split('/')
            // a literal segment beats a parameter: show/watchlist before show/{id}
            routes.all.mapNotNull { route -> route.match(host, method, segments)?.let { route to it } }
                .maxByOrNull { (route, _) -> route.segments.count { !it.startsWith("{") } }
                ?.let { (route, params) ->
                    route.handler(Call(host, method, path, params, query, headers, bytes,
                        exchange.remoteAddress.address.hostAddress))
                } ?: json(mapOf("success" to false, "message" to "No route for ${exchange.requestMethod} $path"), 404)
        } catch (refused: Refused) {
            json(mapOf("success" to false, "message" to refused.message), refused.status)
        } catch (e: Exception) {
            text(e.toString(), 500)
        }
        exchange.responseHeaders.add("Content-Type", answer.type)
        answer.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        if (exchange.requestMethod == "HEAD" || answer.status == 204) {
            exchange.responseHeaders.add("Content-Length", answer.bytes.size.toString())
            exchange.sendResponseHeaders(answer.status, -1)
            exchange.close()
            return
        }
        exchange.sendResponseHeaders(answer.status, answer.bytes.size.toLong())
        exchange.responseBody.use { it.write(answer.bytes) }
    }
}
