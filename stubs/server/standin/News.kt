// News area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had here:
// news/{id} answers a news item of news.json (by its news_id) with its photos and its video report
// (a stream under /media/news/ that needs a stream token, Media.kt), dated day_offset days from
// the day of the request.
package standin

import com.google.gson.JsonObject
import java.time.LocalDate

object News : Area {
    override fun register(routes: Routes) {
        routes.get("news/{id}") { call ->
            val user = call.userOrNull()
            val item = item(call.param("id")) ?: throw Refused(404, "No news ${call.param("id")}")
            json(mapOf("success" to true, "message" to item["title"].asString,
                "data" to PlatformStandIn.absolute(Catalogue.gson(listOf(details(item, user))))))
        }
    }

    fun items(): List<JsonObject> = PlatformStandIn.objects("news.json")

    fun item(id: String): JsonObject? = items().firstOrNull { it["news_id"].asString == id }

    fun date(item: JsonObject): LocalDate = LocalDate.now().plusDays(item["day_offset"].asLong)

    /** A news item as ShowNewsDetailsDataModel. */
    fun details(item: JsonObject, user: User?): Map<String, Any?> {
        val id = item["news_id"].asInt
        val seconds = item["duration"].asInt
        val report = mapOf(
            "video_id" to id, "video_title" to item["title"].asString, "video_description" to item["description"].asString,
            "video_name" to item["video"].asString, "thumbnail" to item["logo_thumb"].asString, "thumbnail_350_200" to item["logo_thumb"].asString,
            "video_duration" to seconds.toDouble(), "duration_text" to Catalogue.durationText(seconds), "watched_duration" to "0",
            "is_free_video" to true, "free_video" to true, "is_locked" to false, "video_order" to 1, "subscriptions" to listOf<Any>())
        return mapOf(
            "news_id" to id,
            "show_id" to item["show_id"].asInt,
            "title" to item["title"].asString,
            "description" to item["description"].asString,
            "logo_landscape" to item["logo"].asString,
            "logo_thumb" to item["logo_thumb"].asString,
            "images" to item["images"].asJsonArray.map { it.asString },
            "tags" to item["tags"].asJsonArray.map { it.asString },
            "share_url" to item["share_url"].asString,
            "schedule_date" to date(item).toString(),
            "video_name" to item["video"].asString,
            "video_time" to id.toString(),
            "single_video" to "1",
            "premium_flag" to 0,
            "watchlist_flag" to if (user != null && MyList.watchlisted(user, item["show_id"].asInt)) 1 else 0,
            "liked_flag" to 0,
            "disliked_flag" to 0,
            "teaser" to "",
            "teaser_flag" to "0",
            "teaser_status_flag" to "0",
            "partner_id" to 0,
            "ad_link" to "",
            "videos" to listOf(report),
            "schedule" to listOf<Any>(),
            "rerun" to listOf<Any>(),
            "categories" to listOf<Any>(),
            "cast" to listOf<Any>(),
            "crew" to listOf<Any>(),
            "awards" to listOf<Any>(),
        )
    }
}
