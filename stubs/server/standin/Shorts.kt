// Shorts area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: shorts/list answers every short of shorts.json, shorts/{id} the chosen one first and then
// the others; like/video/{id}/{flag} likes (1) or unlikes (0) a short for the user and answers it
// with its new count. Each short's video is a minimal MP4 under /media/shorts/.
package standin

import com.google.gson.JsonObject

object Shorts : Area {
    override fun register(routes: Routes) {
        routes.get("shorts/list") { call ->
            val user = call.userOrNull()
            answer(shorts().map { view(it, user) })
        }

        routes.get("shorts/{id}") { call ->
            val user = call.userOrNull()
            val chosen = short(call.param("id")) ?: throw Refused(404, "No short ${call.param("id")}")
            answer((listOf(chosen) + shorts().filter { it != chosen }).map { view(it, user) })
        }

        routes.get("like/video/{id}/{flag}") { call ->
            val user = call.user()
            val short = short(call.param("id")) ?: throw Refused(404, "No short ${call.param("id")}")
            val id = short["video_id"].asInt
            val liked = user.list<Int>("likedShorts")
            synchronized(liked) {
                when (call.param("flag")) {
                    "1" -> if (id !in liked) liked += id
                    "0" -> liked.remove(id)
                    else -> throw Refused(400, "The flag is 1 (like) or 0 (unlike)")
                }
            }
            answer(listOf(view(short, user)))
        }
    }

    fun shorts(): List<JsonObject> = PlatformStandIn.objects("shorts.json")

    fun short(id: String): JsonObject? = shorts().firstOrNull { it["video_id"].asString == id }

    /** The length of the short whose video is at [path], in seconds. */
    fun seconds(path: String): Int? = shorts().firstOrNull { it["url"].asString == path }?.get("seconds")?.asInt

    private fun answer(list: List<Map<String, Any?>>) =
        json(mapOf("success" to true, "message" to "${list.size} short(s)", "data" to PlatformStandIn.absolute(Catalogue.gson(list))))

    /** A short as ShortsVideo, liked or not by [user]. */
    fun view(short: JsonObject, user: User?): Map<String, Any?> {
        val id = short["video_id"].asInt
        val seconds = short["seconds"].asInt
        return mapOf(
            "video_id" to id,
            "title" to short["title"].asString,
            "description" to short["description"].asString,
            "url" to short["url"].asString,
            "thumbnail" to short["thumbnail"].asString,
            "share_url" to short["share_url"].asString,
            "vanityUrl" to short["vanity_url"].asString,
            "videoTags" to short["tags"].asJsonArray.map { it.asString },
            "videoTime" to "%02d:%02d".format(seconds / 60, seconds % 60),
            "products" to short["products"].asJsonArray.map { it.asString },
            "comments_count" to short["comments_count"].asInt,
            "like_count" to short["likes"].asInt + PlatformStandIn.users().count { id in it.list<Int>("likedShorts") },
            "liked" to (user != null && id in user.list<Int>("likedShorts")),
        )
    }
}
