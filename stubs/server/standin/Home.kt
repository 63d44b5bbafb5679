// Home area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had here:
// the home screen's rows (v2 home), in the order of home.json, each filled from the data and the
// asking user: a category's shows (FEATURED banner, CATEGORY, TOP_TRENDING, FILM_OF_THE_WEEK), the
// user's Continue Watching (left out while empty), the LIVE channel with what it plays now, SHORTS,
// the live and upcoming EVENTS, the FASTCHANNELS, today's SCHEDULE of a channel, PODCASTS, NEWS and
// MAGAZINES. Every item carries every field of HomeListShow (blank where it has none; event_id,
// file, redirect_url and week stay null unless the item has them, as the app tests them for null).
package standin

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

object Home : Area {
    override fun register(routes: Routes) {
        routes.get("home") { call ->
            val user = call.userOrNull()
            val rows = PlatformStandIn.objects("home.json").mapIndexedNotNull { index, row -> row(row, index, user) }
            json(mapOf("success" to true, "message" to "${rows.size} row(s)", "data" to PlatformStandIn.absolute(Catalogue.gson(rows))))
        }
    }

    private fun row(row: JsonObject, index: Int, user: User?): Map<String, Any?>? {
        val key = row["key"].asString
        val category = Catalogue.categories().firstOrNull { it["key"].asString == key }
        val items: List<Map<String, Any?>> = when (row["source"].asString) {
            "category" -> Catalogue.shows().filter { key in Catalogue.categoriesOf(it) }.map { show(it, user) }
            "continue-watching" -> MyList.continueWatching(user).map { (video, seconds, seen) -> continueWatching(video, seconds, seen) }
            "live" -> listOfNotNull(Live.channel(row["channel"].asString)).map { channel(it, "LIVE", user) }
            "fast-channels" -> Live.channels().filter { it["fast"].asBoolean }.map { channel(it, "FASTCHANNEL", user) }
            "schedule" -> schedule(Live.channel(row["channel"].asString)!!)
            "shorts" -> Shorts.shorts().map { short(it) }
            "events" -> Events.events().filter { Events.type(it) != "ENDED" }.sortedBy { Events.start(it) }.map { event(it, user) }
            "podcasts" -> Podcasts.podcasts().map { podcast(it) }
            "news" -> News.items().sortedBy { -it["day_offset"].asInt }.map { news(it) }
            "magazines" -> Magazines.magazines().map { magazine(it) }
            else -> error("Unknown home source ${row["source"].asString}")
        }
        if (items.isEmpty()) return null
        val orientation = category?.get("thumbnail_orientation")?.asString ?: "LANDSCAPE"
        return mapOf(
            "category_id" to (category?.get("categoryid")?.asInt ?: (100 + index)),
            "category_name" to (row["title"]?.asString ?: category?.get("category")?.asString ?: key),
            "key" to key,
            "order" to (index + 1).toFloat(),
            "show_id" to 0,
            "type" to row["type"].asString,
            "show_all_needed" to row["show_all_needed"].asBoolean,
            "thumbnail_orientation" to orientation,
            "shows" to items.mapIndexed { i, item -> blank + item + mapOf("order" to i + 1, "thumbnail_orientation" to orientation) },
        )
    }

    private val emptyNow = mapOf("start_time" to "", "video_description" to "", "video_title" to "", "title" to "")
    private val emptyNext = mapOf("start_time" to "", "video_description" to "", "video_title" to "")

    private val blank: Map<String, Any?> = mapOf(
        "banner" to "", "banner_portrait" to "", "category_name" to listOf<String>(), "channel_id" to 0, "magazine_id" to 0,
        "channel_name" to "", "duration_text" to "", "ai_type" to "", "is_free_video" to true, "is_locked" to false,
        "last_seen" to "", "live_link" to "", "logo" to "", "logo_thumb" to "", "main_type" to "", "now_playing" to emptyNow,
        "rating" to "", "schedule_date" to "", "show_id" to 0, "show_name" to "", "event_id" to null, "url" to "",
        "single_video" to 0, "synopsis" to "", "type" to null, "up_next" to emptyNext, "vanity_url" to "", "video_duration" to 0,
        "video_duration_seconds" to 0, "video_id" to 0, "video_title" to "", "watched_duration" to 0, "watched_percentage" to 0,
        "watchlist_flag" to 0, "year" to "", "file" to null, "redirect_url" to null, "news_id" to 0, "week" to null,
        "description" to "", "thumbnail" to "", "thumbnail_350_200" to "", "starttime" to "", "endtime" to "",
        "placeholder" to "",
    )

    private fun show(show: JsonObject, user: User?): Map<String, Any?> {
        val id = show["show_id"].asInt
        val first = Catalogue.videosOf(show).firstOrNull()
        val seconds = Catalogue.videosOf(show).sumOf { it["duration"].asInt }
        return mapOf(
            "type" to "SHOW", "main_type" to "SHOW", "ai_type" to "show",
            "show_id" to id, "show_name" to show["show_name"].asString, "synopsis" to show["synopsis"].asString,
            "description" to show["synopsis"].asString, "logo" to show["logo"].asString, "logo_thumb" to show["logo_thumb"].asString,
            "thumbnail" to show["logo_thumb"].asString, "thumbnail_350_200" to show["logo_thumb"].asString,
            "banner" to show["banner"].asString, "banner_portrait" to show["banner_portrait"].asString,
            "placeholder" to show["banner"].asString, "year" to show["year"].asString, "rating" to show["maturity"].asString,
            "category_name" to Catalogue.categoryNames(show), "vanity_url" to show["vanity_url"].asString,
            "is_free_video" to !Catalogue.premium(show), "is_locked" to Catalogue.locked(show, user),
            "watchlist_flag" to if (MyList.watchlisted(user, id)) 1 else 0,
            "single_video" to show["single_video"].asString.toInt(), "video_id" to (first?.get("video_id")?.asInt ?: 0),
            "video_title" to (first?.get("title")?.asString ?: ""), "duration_text" to Catalogue.durationText(seconds),
            "video_duration" to seconds, "video_duration_seconds" to seconds, "schedule_date" to show["added"].asString,
            "week" to show["week"]?.asString,
        )
    }

    private fun continueWatching(video: JsonObject, seconds: Int, seen: Long): Map<String, Any?> {
        val show = Catalogue.show(video["show_id"].asInt)!!
        val duration = video["duration"].asInt
        return mapOf(
            "type" to "CONTINUE_WATCHING", "main_type" to "VIDEO", "ai_type" to "video",
            "video_id" to video["video_id"].asInt, "video_title" to video["title"].asString,
            "show_id" to show["show_id"].asInt, "show_name" to show["show_name"].asString,
            "synopsis" to video["description"].asString, "description" to video["description"].asString,
            "logo" to video["thumbnail"].asString, "logo_thumb" to video["thumbnail"].asString, "thumbnail" to video["thumbnail"].asString,
            "thumbnail_350_200" to video["thumbnail"].asString, "year" to video["year"].asString,
            "category_name" to Catalogue.categoryNames(show), "is_free_video" to Catalogue.plansOf(video).isEmpty(),
            "watched_duration" to seconds, "watched_percentage" to (if (duration > 0) seconds * 100 / duration else 0),
            "video_duration" to duration, "video_duration_seconds" to duration, "duration_text" to Catalogue.durationText(duration),
            "single_video" to show["single_video"].asString.toInt(), "vanity_url" to show["vanity_url"].asString,
            "last_seen" to Live.utc(Instant.ofEpochMilli(seen)),
        )
    }

    private fun channel(channel: JsonObject, type: String, user: User?): Map<String, Any?> {
        val (now, next) = Live.nowAndNext(channel)
        return mapOf(
            "type" to type, "main_type" to "CHANNEL", "ai_type" to "channel",
            "channel_id" to channel["channelId"].asInt, "channel_name" to channel["channelName"].asString,
            "show_name" to channel["channelName"].asString, "synopsis" to channel["description"].asString,
            "description" to channel["description"].asString, "live_link" to channel["liveLink"].asString,
            "url" to channel["liveLink"].asString, "logo" to channel["logo"].asString, "logo_thumb" to channel["logo_thumb"].asString,
            "thumbnail" to now.thumbnail, "placeholder" to channel["logo"].asString,
            "is_free_video" to Live.plansOf(channel).isEmpty(), "is_locked" to !Subscriptions.holds(user, Live.plansOf(channel)),
            "now_playing" to mapOf("start_time" to Live.utc(now.start), "video_description" to now.description,
                "video_title" to now.title, "title" to now.title),
            "up_next" to mapOf("start_time" to Live.utc(next.start), "video_description" to next.description, "video_title" to next.title),
        )
    }

    private fun schedule(channel: JsonObject): List<Map<String, Any?>> {
        val now = Instant.now()
        val midnight = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC)
        return Live.slots(channel, now, midnight.plus(1, ChronoUnit.DAYS)).map { slot ->
            mapOf("type" to "SCHEDULE", "main_type" to "SCHEDULE", "ai_type" to "schedule",
                "channel_id" to channel["channelId"].asInt, "channel_name" to channel["channelName"].asString,
                "show_id" to (slot.showId ?: 0), "video_id" to (slot.videoId ?: 0), "video_title" to slot.title,
                "show_name" to slot.title, "description" to slot.description, "synopsis" to slot.description,
                "thumbnail" to slot.thumbnail, "logo" to slot.thumbnail, "logo_thumb" to slot.thumbnail,
                "starttime" to Live.utc(slot.start), "endtime" to Live.utc(slot.end), "live_link" to channel["liveLink"].asString)
        }
    }

    private fun short(short: JsonObject) = mapOf(
        "type" to "SHORTS", "main_type" to "SHORTS", "ai_type" to "shorts",
        "video_id" to short["video_id"].asInt, "video_title" to short["title"].asString, "show_name" to short["title"].asString,
        "description" to short["description"].asString, "synopsis" to short["description"].asString,
        "logo" to short["thumbnail"].asString, "logo_thumb" to short["thumbnail"].asString, "thumbnail" to short["thumbnail"].asString,
        "url" to short["url"].asString, "vanity_url" to short["vanity_url"].asString,
        "video_duration" to short["seconds"].asInt, "video_duration_seconds" to short["seconds"].asInt,
    )

    private fun event(event: JsonObject, user: User?): Map<String, Any?> {
        val plans = Events.plansOf(event)
        return mapOf(
            "type" to if (Events.type(event) == "LIVE") "LIVE_EVENT" else "UPCOMING_EVENT", "main_type" to "EVENT", "ai_type" to "event",
            "event_id" to event["event_id"].asString, "show_id" to event["show_id"].asInt,
            "show_name" to event["event_name"].asString, "video_title" to event["event_name"].asString,
            "description" to event["description"].asString, "synopsis" to event["description"].asString,
            "logo" to event["thumbnail"].asString, "logo_thumb" to event["thumbnail_350_200"].asString,
            "thumbnail" to event["thumbnail"].asString, "thumbnail_350_200" to event["thumbnail_350_200"].asString,
            "schedule_date" to Events.time(Events.start(event)), "starttime" to Live.utc(Events.start(event)),
            "endtime" to Live.utc(Events.end(event)), "url" to event["live_url"].asString,
            "is_free_video" to plans.isEmpty(), "is_locked" to !Subscriptions.holds(user, plans),
        )
    }

    private fun podcast(podcast: JsonObject) = mapOf(
        "type" to "PODCAST", "main_type" to "PODCAST", "ai_type" to "podcast",
        "show_id" to podcast["show_id"].asInt, "show_name" to podcast["name"].asString, "video_title" to podcast["name"].asString,
        "description" to podcast["description"].asString, "synopsis" to podcast["description"].asString,
        "url" to podcast["url"].asString, "logo" to podcast["logo"].asString, "logo_thumb" to podcast["logo_thumb"].asString,
        "thumbnail" to podcast["logo_thumb"].asString,
    )

    private fun news(news: JsonObject) = mapOf(
        "type" to "NEWS", "main_type" to "NEWS", "ai_type" to "news",
        "news_id" to news["news_id"].asInt, "show_id" to news["show_id"].asInt,
        "show_name" to news["title"].asString, "video_title" to news["title"].asString,
        "description" to news["description"].asString, "synopsis" to news["description"].asString,
        "logo" to news["logo"].asString, "logo_thumb" to news["logo_thumb"].asString, "thumbnail" to news["logo_thumb"].asString,
        "schedule_date" to News.date(news).toString(), "url" to news["video"].asString,
    )

    private fun magazine(magazine: JsonObject) = mapOf(
        "type" to "MAGAZINE", "main_type" to "MAGAZINE", "ai_type" to "magazine",
        "magazine_id" to magazine["magazine_id"].asInt, "show_name" to magazine["name"].asString,
        "video_title" to magazine["name"].asString, "description" to magazine["description"].asString,
        "synopsis" to magazine["description"].asString, "url" to magazine["url"].asString,
        "logo" to magazine["image"].asString, "logo_thumb" to magazine["image"].asString, "thumbnail" to magazine["image"].asString,
    )
}
