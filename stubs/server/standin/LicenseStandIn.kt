// Stand-in for the licence server (license.example), which can't be had here. It answers the one
// call the app makes, POST public/api/v1/validate, reading the form the app sends, and refuses every
// code: no key passes the gate.
package standin

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import com.google.gson.JsonObject
import java.net.BindException

object LicenseStandIn {
    private var server: HttpServer? = null

    /** Every form the app sent, oldest first. */
    val requests = mutableListOf<Map<String, String>>()

    @Synchronized
    fun start() {
        if (server != null) return
        val url = URI(System.getProperty("license.base.url") ?: error("license.base.url is not set"))
        val http = try {
            HttpServer.create(InetSocketAddress(url.host, url.port), 0)
        } catch (e: BindException) {
            return // already serving in this JVM (a test sandbox of its own loaded the first copy)
        }
        if (url.port == 0) { // the port the system gave this stand-in
            System.setProperty("license.base.url", URI(url.scheme, null, url.host, http.address.port, url.path, null, null).toString())
        }
        http.createContext(url.path + "api/v1/validate") { exchange ->
            val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split('&')
                .filter { it.contains('=') }
                .associate { pair ->
                    val (name, value) = pair.split('=', limit = 2)
                    URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
                }
            synchronized(requests) { requests.add(form) }
            val key = form["key"].orEmpty()
            val answer = JsonObject()
            answer.addProperty("success", false)
            answer.addProperty("message", if (key.isEmpty()) "A licence code is required"
                else "Licence code $key is not valid for ${form["package_name"]}")
            val bytes = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (exchange.requestMethod == "POST") 200 else 405, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
