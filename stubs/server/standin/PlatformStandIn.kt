// Stand-in for the platform API (api.media-platform.example, v1 and v2 under /api/) and its
// analytics host, which can't be had here: the core. It serves every host named by a Host setting
// (api.base.url, analytics.base.url; surefire points them at localhost:18080), one HttpServer per
// port, and hands each request to the route that matches its host, method and path pattern.
//
// Routes come from areas: every object in package standin that implements Area is found when the
// stand-in starts and registers its own routes (Accounts.kt, Config.kt, Subscriptions.kt,
// Analytics.kt, ...). A new area is a new file; nothing here changes. Content comes from the JSON
// files in stubs/server/data (setting standin.data); a string there that starts with "/" is a
// path on the stand-in and is answered as an absolute address. Answers are computed from the
// request and the state.
//
// State: users and guests, session tokens (issued by account/authenticate, checked through the
// access-token header), per-user data, and a record of every request. It lives in plain JDK
// collections kept in the system properties, so every copy of these classes in the JVM (each
// Robolectric sandbox loads its own) works on the same state and sees the same record.
//
// Tests: PlatformStandIn.start() (a port that another copy already serves is fine),
// PlatformStandIn.received(host, path) for what came in, the areas' own views (Analytics.events).
package standin

import com.google.gson.Gson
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
}

/** A host the app calls, named by a setting that holds its base address. */
enum class Host(private val setting: String) {
    API("api.base.url"),
    ANALYTICS("analytics.base.url");

    val base: URI get() = URI(System.getProperty(setting) ?: error("$setting is not set"))
}

class Routes internal constructor() {
    internal val all = mutableListOf<Route>()

    /** [pattern] is relative to the host's base, with {name} for a path parameter: "v1/show/{id}". */
    fun on(host: Host, method: String, pattern: String, handler: (Call) -> Answer) {
        val route = Route(host, method, pattern.trim('/').split('/'), handler)
        check(all.none { it.host == host && it.method == method && it.segments == route.segments }) {
            "$method $pattern on $host is registered twice"
        }
        all += route
    }

    fun get(pattern: String, handler: (Call) -> Answer) = on(Host.API, "GET", pattern, handler)

    fun post(pattern: String, handler: (Call) -> Answer) = on(Host.API, "POST", pattern, handler)
}

internal class Route(val host: Host, val method: String, val segments: List<String>, val handler: (Call) -> Answer) {
    fun match(host: Host, method: String, path: List<String>): Map<String, String>? {
        if (host != this.host || method != this.method || path.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((pattern, part) in segments.zip(path)) {
            if (pattern.startsWith("{") && pattern.endsWith("}")) params[pattern.substring(1, pattern.length - 1)] = part
            else if (pattern != part) return null
        }
        return params
    }
}

/** What the app sent. Header names are lower case. */
class Call internal constructor(
    val host: Host,
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
    val remoteAddress: String,
) {
    fun param(name: String): String = params.getValue(name)

    fun query(name: String): String? = query[name]

    fun header(name: String): String? = headers[name.lowercase()]

    fun json(): JsonObject = try {
        JsonParser.parseString(body).asJsonObject
    } catch (e: Exception) {
        throw Refused(400, "The body is not a JSON object")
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
    fun user(): User {
        val session = session()
        val uid = header("uid")?.toIntOrNull()?.takeIf { it != 0 } ?: session.userId
            ?: throw Refused(401, "No user")
        return PlatformStandIn.user(uid) ?: throw Refused(401, "Unknown user $uid")
    }
}

class Answer(val status: Int, val body: String, val type: String)

fun json(value: Any?, status: Int = 200) = Answer(status, Gson().toJson(value), "application/json")

fun text(value: String, status: Int = 200) = Answer(status, value, "text/plain; charset=utf-8")

/** Ends a call with [status] and {"success": false, "message": ...}. */
class Refused(val status: Int, message: String) : RuntimeException(message)

/** A request as the stand-in received it. */
class Received(val host: Host, val method: String, val path: String, val query: Map<String, String>,
               val headers: Map<String, String>, val body: String) {
    fun json(): JsonObject = JsonParser.parseString(body).asJsonObject
}

/** A user or guest: a view over its shared fields. Areas keep their per-user data in [list]. */
class User internal constructor(val fields: MutableMap<String, Any?>) {
    val id: Int get() = fields["id"] as Int
    val guest: Boolean get() = fields["guest"] as Boolean
    val device: String? get() = fields["device"] as String?

    @Suppress("UNCHECKED_CAST")
    fun <T> list(name: String): MutableList<T> =
        fields.getOrPut(name) { Collections.synchronizedList(ArrayList<T>()) } as MutableList<T>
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

    private val nextId: AtomicInteger get() = shared.getOrPut("nextId") { AtomicInteger(100) } as AtomicInteger
    private val users get() = sharedMap<Int, MutableMap<String, Any?>>("users")
    private val sessions get() = sharedMap<String, Map<String, Any?>>("sessions")

    @Synchronized
    fun start() {
        if (servers.isNotEmpty()) return
        val routes = Routes()
        areas().forEach { it.register(routes) }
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
        val threads = Executors.newCachedThreadPool { task -> Thread(task, "platform-stand-in").apply { isDaemon = true } }
        started.values.forEach { it.executor = threads; it.start() }
        servers = started.values.toList()
    }

    @Synchronized
    fun stop() {
        servers.forEach { it.stop(0) }
        servers = listOf()
    }

    /** Every request received on [host], oldest first, optionally only those to [path]. */
    fun received(host: Host, path: String? = null): List<Received> = synchronized(sharedList<Map<String, Any>>("received")) {
        sharedList<Map<String, Any>>("received").toList()
    }.map {
        @Suppress("UNCHECKED_CAST")
        Received(Host.valueOf(it["host"] as String), it["method"] as String, it["path"] as String,
            it["query"] as Map<String, String>, it["headers"] as Map<String, String>, it["body"] as String)
    }.filter { it.host == host && (path == null || it.path == path) }

    /** A JSON file of stubs/server/data. */
    fun data(name: String): JsonElement =
        JsonParser.parseString(File(System.getProperty("standin.data", "stubs/server/data"), name).readText())

    /** [element] with every string that starts with "/" made an address on this stand-in. */
    fun absolute(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().also { copy -> element.asJsonObject.entrySet().forEach { (k, v) -> copy.add(k, absolute(v)) } }
        element.isJsonArray -> com.google.gson.JsonArray().also { copy -> element.asJsonArray.forEach { copy.add(absolute(it)) } }
        element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.startsWith("/") ->
            JsonPrimitive(Host.API.base.resolve(element.asString).toString())
        else -> element
    }

    /** The app registered for [packageName] (apps.json). */
    fun app(packageName: String): JsonObject? =
        data("apps.json").asJsonArray.map { it.asJsonObject }.firstOrNull { it["package"].asString == packageName }

    /** The app whose credentials are [appKey] and [bundleId]. */
    fun app(appKey: String?, bundleId: String?): JsonObject? =
        data("apps.json").asJsonArray.map { it.asJsonObject }.firstOrNull { app ->
            app["credentials"].asJsonArray.any { it.asJsonObject["app_key"].asString == appKey && it.asJsonObject["bundle_id"].asString == bundleId }
        }

    fun user(id: Int): User? = users[id]?.let { User(it) }

    /** The guest of [device]: the one it registered before, or a new one. */
    fun guest(device: String): User = synchronized(users) {
        users.values.firstOrNull { it["guest"] == true && it["device"] == device }?.let { User(it) }
            ?: newUser(mapOf("guest" to true, "device" to device))
    }

    /** A new user with [fields] and a fresh id. */
    fun newUser(fields: Map<String, Any?>): User {
        val id = nextId.incrementAndGet()
        val map: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap(fields))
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
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val (name, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { (name, values) -> name.lowercase() to values.first() }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        sharedList<Map<String, Any>>("received").add(mapOf("host" to host.name, "method" to exchange.requestMethod,
            "path" to path, "query" to query, "headers" to headers, "body" to body))
        val answer = try {
            val segments = path.split('/')
            routes.all.firstNotNullOfOrNull { route ->
                route.match(host, exchange.requestMethod, segments)?.let { params ->
                    route.handler(Call(host, exchange.requestMethod, path, params, query, headers, body,
                        exchange.remoteAddress.address.hostAddress))
                }
            } ?: json(mapOf("success" to false, "message" to "No route for ${exchange.requestMethod} $path"), 404)
        } catch (refused: Refused) {
            json(mapOf("success" to false, "message" to refused.message), refused.status)
        } catch (e: Exception) {
            text(e.toString(), 500)
        }
        val bytes = answer.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
