// Media area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: every file the data names under /media/ (answered at <api base>media/...), made from its
// name by MediaFiles, the uploads the app posted (Uploads.kt), and the stream tokens.
//
// playlistV2/generateToken issues a stream token to the caller's user; the app sends it in the
// token header (or a token query) when it fetches a stream. Streams of videos, trailers, news and
// events refuse a request without a valid token (401), and a premium video's or event's stream
// one whose user holds none of its plans (403). Live channel streams and all other files are open.
// ads/vast is the ad server a video's ad_link (Catalogue.kt) names; it answers an empty VAST.
package standin

import java.util.UUID

object Media : Area {
    override fun register(routes: Routes) {
        routes.get("playlistV2/generateToken") { call ->
            val user = call.userOrNull()
            val token = "stream-" + UUID.randomUUID()
            PlatformStandIn.sharedMap<String, Map<String, Any?>>("streamTokens")[token] =
                mapOf("user" to user?.id, "id" to call.query("id").orEmpty(), "issued" to System.currentTimeMillis())
            json(mapOf("success" to true, "message" to "Token issued", "data" to token))
        }

        // The ad server a video's ad_link names: it has no ad to give (an empty VAST answer).
        routes.on(Host.API, "GET", "ads/vast") { _ ->
            Answer(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"/>".toByteArray(), "application/xml")
        }

        routes.on(Host.API, "GET", "media/{path...}") { call ->
            val path = "/media/" + call.param("path")
            Uploads.stored(path) ?: run {
                guard(path, call)
                file(path)
            }
        }
    }

    /** The user a stream token was issued to (null for none), or null when [token] is no stream token. */
    fun streamTokenUser(token: String?): Pair<Boolean, Int?> {
        val issued = token?.let { PlatformStandIn.sharedMap<String, Map<String, Any?>>("streamTokens")[it] }
            ?: return false to null
        return true to issued["user"] as Int?
    }

    @Volatile private var index: Pair<String, Set<String>> = "" to setOf()

    /** Every /media/ path the data files name. */
    fun named(): Set<String> {
        val dir = java.io.File(System.getProperty("standin.data", "stubs/server/data"))
        val version = PlatformStandIn.dataFiles().joinToString { "$it:${java.io.File(dir, it).lastModified()}" }
        index.takeIf { it.first == version }?.let { return it.second }
        val paths = mutableSetOf<String>()
        fun walk(element: com.google.gson.JsonElement) {
            when {
                element.isJsonObject -> element.asJsonObject.entrySet().forEach { walk(it.value) }
                element.isJsonArray -> element.asJsonArray.forEach { walk(it) }
                element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.startsWith("/media/") ->
                    paths += element.asString.substringBefore('?')
            }
        }
        PlatformStandIn.dataFiles().forEach { walk(PlatformStandIn.data(it)) }
        index = version to paths
        return paths
    }

    /** The file the data names at [path] (a segment of a playlist it names too), made from its name. */
    fun file(path: String): Answer {
        val named = named()
        val playlist = path.substringBeforeLast('/') + "/" + path.substringAfterLast('/').substringBefore("-segment") + ".m3u8"
        val known = path in named || (path.endsWith(".ts") && playlist in named)
        if (!known) throw Refused(404, "No file $path")
        val name = path.substringAfterLast('/')
        val seed = path.substringBeforeLast('.')
        return when (path.substringAfterLast('.')) {
            "png" -> Answer(200, png(path, name), "image/png")
            "gif" -> Answer(200, gif(path), "image/gif")
            "m3u8" -> {
                val live = path.startsWith("/media/channels/") || path.startsWith("/media/events/")
                val sequence = if (live) System.currentTimeMillis() / 6000 else 0
                Answer(200, MediaFiles.playlist(name.removeSuffix(".m3u8") + "-segment$sequence.ts", 6, live, sequence),
                    "application/vnd.apple.mpegurl")
            }
            "ts" -> Answer(200, MediaFiles.transportStream(name.substringAfter("-segment").substringBefore(".ts").toLongOrNull()?.times(6) ?: 0), "video/mp2t")
            "mp4" -> Answer(200, MediaFiles.mp4(Shorts.seconds(path) ?: 10), "video/mp4")
            "mp3" -> Answer(200, MediaFiles.mp3(2), "audio/mpeg")
            "vtt" -> Answer(200, MediaFiles.vtt(subtitles(path)), "text/vtt; charset=utf-8")
            "pdf" -> Answer(200, MediaFiles.pdf(pdfPages(path)), "application/pdf")
            "html" -> html(Pages.page(name.removeSuffix(".html")))
            else -> Answer(200, seed.toByteArray(), "application/octet-stream")
        }
    }

    /** Refuses a stream request without a valid token, or for premium content its user can't watch. */
    private fun guard(path: String, call: Call) {
        val parts = path.split('/')
        val kind = parts.getOrNull(2)
        val stream = path.endsWith(".m3u8") || path.endsWith(".ts")
        if (!stream || kind !in setOf("videos", "trailers", "news", "events")) return
        val (valid, userId) = streamTokenUser(call.header("token") ?: call.query("token"))
        if (!valid) throw Refused(401, "A stream token is required")
        val user = userId?.let { PlatformStandIn.user(it) }
        val id = parts.getOrNull(3)?.toIntOrNull() ?: return
        val plans = when (kind) {
            "videos" -> Catalogue.video(id)?.let { Catalogue.plansOf(it) }
            "events" -> Events.event(id)?.let { Events.plansOf(it) }
            else -> null
        } ?: return
        if (!Subscriptions.holds(user, plans)) throw Refused(403, "A subscription is required for this stream")
    }

    private fun png(path: String, name: String): ByteArray {
        val base = name.substringBeforeLast('.')
        val (w, h) = when {
            base.contains("icon") || path.startsWith("/media/icons/") || base == "favicon" -> 48 to 48
            base.contains("portrait") || base == "poster" || base.contains("cover") -> 120 to 180
            base.contains("banner") -> 320 to 180
            base.contains("logo") || path.startsWith("/media/people/") || path.startsWith("/media/awards/") -> 96 to 96
            else -> 160 to 90
        }
        return MediaFiles.png(w, h, MediaFiles.colour(path.substringBeforeLast('/')))
    }

    private fun gif(path: String): ByteArray {
        val gif = PlatformStandIn.objects("gifs.json").firstOrNull { it["file"].asString == path }
        val colours = gif?.get("colours")?.asJsonArray?.map { MediaFiles.parseColour(it.asString) }
            ?: listOf(MediaFiles.colour(path), MediaFiles.colour(path.reversed()))
        return MediaFiles.gif(gif?.get("width")?.asInt ?: 200, gif?.get("height")?.asInt ?: 150, colours)
    }

    private fun subtitles(path: String): List<String> {
        val video = path.split('/').getOrNull(3)?.toIntOrNull()?.let { Catalogue.video(it) }
        val title = video?.get("title")?.asString ?: path.substringAfterLast('/')
        val language = path.substringAfterLast('/').removeSuffix(".vtt")
        return listOf("[$language] $title", video?.get("description")?.asString ?: title)
    }

    private fun pdfPages(path: String): List<String> {
        PlatformStandIn.objects("magazines.json").firstOrNull { it["url"].asString == path }?.let { magazine ->
            return magazine["pages"].asJsonArray.map { it.asString }
        }
        val video = path.split('/').getOrNull(3)?.toIntOrNull()?.let { Catalogue.video(it) }
        return listOfNotNull(video?.get("title")?.asString?.let { "Study guide: $it" } ?: path, video?.get("description")?.asString)
    }
}
