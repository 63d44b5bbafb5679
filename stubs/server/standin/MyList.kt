// My List area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: what each user keeps about shows and videos. watchlist/show/{id}/{flag} adds (1) or
// removes (0) a show of My List, show/watchlist lists it, newest first; like/show/{id}/{flag} likes
// (1) or unlikes (0), like/show lists the liked shows; user/rating rates a show 1 to 5 (a second
// rating replaces the first). video/{id}/watched notes that the user started a video (and counts a
// view); the analytics events the player posts (Analytics.kt) move its position; the home's
// Continue Watching row lists the started, unfinished videos, newest first, and
// user/continueWatching/remove drops one.
package standin

import com.google.gson.JsonObject

object MyList : Area {
    override fun register(routes: Routes) {
        routes.get("watchlist/show/{id}/{flag}") { call ->
            val user = call.user()
            val id = showId(call.param("id"))
            val list = user.list<Int>("watchlist")
            val message = synchronized(list) {
                when (call.param("flag")) {
                    "1" -> { list.remove(id); list.add(0, id); "Added to My List" }
                    "0" -> { list.remove(id); "Removed from My List" }
                    else -> throw Refused(400, "The flag is 1 (add) or 0 (remove)")
                }
            }
            json(mapOf("success" to true, "message" to message, "watchlist_flag" to if (id in list) 1 else 0))
        }

        routes.get("show/watchlist") { call ->
            val user = call.user()
            val shows = user.list<Int>("watchlist").toList().mapNotNull { Catalogue.show(it) }
            json(mapOf("success" to true, "message" to "${shows.size} show(s) in My List",
                "data" to PlatformStandIn.absolute(Catalogue.gson(shows.map { Catalogue.details(it, user) }))))
        }

        routes.get("like/show/{id}/{flag}") { call ->
            val user = call.user()
            val id = showId(call.param("id"))
            val list = user.list<Int>("likedShows")
            val message = synchronized(list) {
                when (call.param("flag")) {
                    "1" -> { list.remove(id); list.add(0, id); "Liked" }
                    "0" -> { list.remove(id); "Like removed" }
                    else -> throw Refused(400, "The flag is 1 (like) or 0 (unlike)")
                }
            }
            json(mapOf("success" to true, "message" to message, "liked_flag" to if (id in list) 1 else 0, "like_count" to likeCount(id)))
        }

        routes.get("like/show") { call ->
            val user = call.user()
            val shows = user.list<Int>("likedShows").toList().mapNotNull { Catalogue.show(it) }
            json(mapOf("success" to true, "message" to "${shows.size} liked show(s)",
                "data" to PlatformStandIn.absolute(Catalogue.gson(shows.map { Catalogue.details(it, user) }))))
        }

        routes.post("user/rating") { call ->
            val user = call.user()
            val body = call.json()
            val id = showId(body["show_id"]?.asString ?: throw Refused(400, "show_id is required"))
            val rating = body["rating"]?.asString?.toDoubleOrNull()?.toInt() ?: throw Refused(400, "rating is required")
            if (rating !in 1..5) throw Refused(400, "A rating is 1 to 5")
            user.map<String, Int>("ratings")[id.toString()] = rating
            json(mapOf("success" to true, "message" to "Thank you for rating", "rating" to rating,
                "number_of_rating" to ratingCount(id, Catalogue.show(id)!!["number_of_rating"].asInt)))
        }

        routes.get("video/{id}/watched") { call ->
            val user = call.user()
            val id = call.param("id").toIntOrNull()?.takeIf { Catalogue.video(it) != null } ?: throw Refused(404, "No video ${call.param("id")}")
            val progress = user.map<String, MutableMap<String, Any>>("progress")
            progress.getOrPut(id.toString()) { java.util.concurrent.ConcurrentHashMap() }["updated"] = System.currentTimeMillis()
            val views = PlatformStandIn.sharedMap<String, Int>("views")
            views.merge(id.toString(), 1, Int::plus)
            json(mapOf("success" to true, "message" to "Video $id watched"))
        }

        routes.post("user/continueWatching/remove") { call ->
            val user = call.user()
            val id = call.json()["video_id"]?.asString ?: throw Refused(400, "video_id is required")
            val removed = user.map<String, Any>("progress").remove(id) != null
            json(mapOf("success" to removed, "message" to if (removed) "Removed from Continue Watching" else "Video $id is not in Continue Watching"))
        }
    }

    private fun showId(value: String): Int = Catalogue.show(value)?.get("show_id")?.asInt ?: throw Refused(404, "No show $value")

    fun watchlisted(user: User?, showId: Int): Boolean = user != null && showId in user.list<Int>("watchlist")

    fun liked(user: User?, showId: Int): Boolean = user != null && showId in user.list<Int>("likedShows")

    fun likeCount(showId: Int): Int = PlatformStandIn.users().count { showId in it.list<Int>("likedShows") }

    fun rating(user: User?, showId: Int): Int = user?.map<String, Int>("ratings")?.get(showId.toString()) ?: 0

    /** The show's count of ratings: those the data counts plus the users'. */
    fun ratingCount(showId: Int, base: Int): Int = base + PlatformStandIn.users().count { it.map<String, Int>("ratings").containsKey(showId.toString()) }

    fun views(videoId: Int): Int = PlatformStandIn.sharedMap<String, Int>("views")[videoId.toString()] ?: 0

    /** Where [user] is in the video, in seconds (0 when not started). */
    fun position(user: User?, videoId: Int): Int =
        (user?.map<String, Map<String, Any>>("progress")?.get(videoId.toString())?.get("seconds") as Int?) ?: 0

    /** Moves [user]'s position in a video (from the player's analytics events). */
    fun progress(user: User, videoId: Int, seconds: Int) {
        if (Catalogue.video(videoId) == null) return
        val entry = user.map<String, MutableMap<String, Any>>("progress").getOrPut(videoId.toString()) { java.util.concurrent.ConcurrentHashMap() }
        entry["seconds"] = seconds
        entry["updated"] = System.currentTimeMillis()
    }

    /** The videos [user] started and has not finished, newest first, with their positions and when they were last seen. */
    fun continueWatching(user: User?): List<Triple<JsonObject, Int, Long>> {
        if (user == null) return listOf()
        return user.map<String, Map<String, Any>>("progress").entries
            .sortedByDescending { it.value["updated"] as Long? ?: 0L }
            .mapNotNull { (id, entry) ->
                val video = Catalogue.video(id.toInt()) ?: return@mapNotNull null
                val seconds = entry["seconds"] as Int? ?: 0
                if (seconds >= video["duration"].asInt * 95 / 100) null else Triple(video, seconds, entry["updated"] as Long? ?: 0L)
            }
    }
}
