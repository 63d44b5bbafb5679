// Catalogue area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: shows, their seasons and videos, and categories (shows.json, videos.json, categories.json),
// each answered as the model its call returns, with the asking user's own flags (My List, likes,
// rating, progress, whether a premium show is locked for them).
//
// show/{id} takes an id or a vanity_url; video/{id} answers the video with its stream address and
// the user's position; video/autoplay/{id} the next video (the next episode, else the first video
// of a similar show); show/similar/{id} the other shows of its categories; category/list the
// genres; category/{key} the shows of any category (genres and the home rows' categories).
package standin

import com.google.gson.JsonObject

object Catalogue : Area {
    override fun register(routes: Routes) {
        routes.get("show/{id}") { call ->
            val user = call.userOrNull()
            val show = show(call.param("id")) ?: throw Refused(404, "No show ${call.param("id")}")
            json(mapOf("success" to true, "message" to "Show details", "data" to PlatformStandIn.absolute(gson(meta(show, user)))))
        }

        routes.get("show/similar/{id}") { call ->
            val user = call.userOrNull()
            val show = show(call.param("id")) ?: throw Refused(404, "No show ${call.param("id")}")
            val categories = categoriesOf(show).toSet()
            val similar = shows().filter { it["show_id"].asInt != show["show_id"].asInt && categoriesOf(it).any { c -> c in categories } }
            answer("${similar.size} similar show(s)", similar.map { details(it, user) })
        }

        routes.get("video/{id}") { call ->
            val user = call.userOrNull()
            val video = call.param("id").toIntOrNull()?.let { video(it) } ?: throw Refused(404, "No video ${call.param("id")}")
            call.query("show_id")?.toIntOrNull()?.let { asked ->
                if (asked != video["show_id"].asInt) throw Refused(404, "Video ${call.param("id")} is not in show $asked")
            }
            json(mapOf("success" to true, "message" to "Video details",
                "selectedVideoModelList" to PlatformStandIn.absolute(gson(videoDetails(video, user)))))
        }

        routes.get("video/autoplay/{id}") { call ->
            val user = call.userOrNull()
            val video = call.param("id").toIntOrNull()?.let { video(it) } ?: throw Refused(404, "No video ${call.param("id")}")
            val next = next(video) ?: throw Refused(404, "Nothing to play after video ${call.param("id")}")
            json(mapOf("success" to true, "message" to "Next video", "data" to PlatformStandIn.absolute(gson(episode(next, user)))))
        }

        routes.get("category/list") { call ->
            call.session()
            json(mapOf("success" to true, "message" to "Genres", "data" to PlatformStandIn.absolute(gson(
                categories().filter { it["genre"].asBoolean }.map { mapOf(
                    "categoryid" to it["categoryid"].asInt, "category" to it["category"].asString,
                    "category_icon" to it["category_icon"].asString, "key" to it["key"].asString,
                ) }))))
        }

        routes.get("category/{key}") { call ->
            val user = call.userOrNull()
            val key = call.param("key")
            val category = categories().firstOrNull { it["key"].asString == key || it["categoryid"].asString == key }
                ?: throw Refused(404, "No category $key")
            val shows = shows().filter { category["key"].asString in categoriesOf(it) }
            json(mapOf("success" to true, "message" to "${shows.size} show(s)", "data" to PlatformStandIn.absolute(gson(mapOf(
                "category_name" to category["category"].asString,
                "synopsis" to category["synopsis"].asString,
                "banner" to category["banner"].asString,
                "thumbnail_orientation" to category["thumbnail_orientation"].asString,
                "shows" to shows.map { categoryShow(it, user) },
            )))))
        }
    }

    fun shows(): List<JsonObject> = PlatformStandIn.objects("shows.json")

    fun videos(): List<JsonObject> = PlatformStandIn.objects("videos.json")

    fun categories(): List<JsonObject> = PlatformStandIn.objects("categories.json")

    /** A show by its id or vanity_url. */
    fun show(idOrSlug: String): JsonObject? =
        shows().firstOrNull { it["show_id"].asString == idOrSlug || it["vanity_url"].asString == idOrSlug }

    fun show(id: Int): JsonObject? = show(id.toString())

    fun video(id: Int): JsonObject? = videos().firstOrNull { it["video_id"].asInt == id }

    fun categoriesOf(show: JsonObject): List<String> = show["categories"].asJsonArray.map { it.asString }

    /** A show's videos in order: season by season, or as listed. */
    fun videosOf(show: JsonObject): List<JsonObject> {
        val ids = if (show.has("seasons")) show["seasons"].asJsonArray.flatMap { it.asJsonObject["videos"].asJsonArray.map { v -> v.asInt } }
        else show["videos"].asJsonArray.map { it.asInt }
        return ids.mapNotNull { video(it) }
    }

    /** The plans that unlock [video]: none for a free one, else its show's. */
    fun plansOf(video: JsonObject): List<Int> =
        if (video["free"].asBoolean) listOf() else show(video["show_id"].asInt)!!["plans"].asJsonArray.map { it.asInt }

    fun showPlans(show: JsonObject): List<Int> = show["plans"].asJsonArray.map { it.asInt }

    fun premium(show: JsonObject): Boolean = show["premium"].asBoolean

    fun locked(show: JsonObject, user: User?): Boolean = premium(show) && !Subscriptions.holds(user, showPlans(show))

    /** The video after [video]: the next of its show, else the first of a show that shares a category. */
    fun next(video: JsonObject): JsonObject? {
        val show = show(video["show_id"].asInt)!!
        val list = videosOf(show)
        val at = list.indexOfFirst { it["video_id"].asInt == video["video_id"].asInt }
        if (at in 0 until list.size - 1) return list[at + 1]
        val categories = categoriesOf(show).toSet()
        return shows().filter { it["show_id"].asInt != show["show_id"].asInt }
            .sortedByDescending { other -> categoriesOf(other).count { it in categories } }
            .firstNotNullOfOrNull { videosOf(it).firstOrNull() }
    }

    fun durationText(seconds: Int): String =
        if (seconds >= 3600) "${seconds / 3600}h ${seconds / 60 % 60}m" else "${seconds / 60}m"

    fun categoryNames(show: JsonObject): List<String> =
        categoriesOf(show).mapNotNull { key -> categories().firstOrNull { it["key"].asString == key && it["genre"].asBoolean }?.get("category")?.asString }

    fun languageNames(show: JsonObject): List<String> =
        show["languages"].asJsonArray.mapNotNull { id -> Accounts.language(id.asString)?.get("language_name")?.asString }

    private fun people(show: JsonObject, kind: String): List<Map<String, Any?>> =
        show[kind].asJsonArray.map { gsonMap(it.asJsonObject) }

    /** [value] as the JSON tree Gson makes of it. */
    fun gson(value: Any?): com.google.gson.JsonElement = com.google.gson.GsonBuilder().serializeNulls().create().toJsonTree(value)

    /** [obj] as plain JDK values (maps, lists, strings, longs, doubles, booleans), as the shared state may hold. */
    @Suppress("UNCHECKED_CAST")
    fun gsonMap(obj: JsonObject): Map<String, Any?> = plain(obj) as Map<String, Any?>

    private fun plain(v: com.google.gson.JsonElement): Any? = when {
        v.isJsonNull -> null
        v.isJsonObject -> v.asJsonObject.entrySet().associate { (k, e) -> k to plain(e) }
        v.isJsonArray -> v.asJsonArray.map { plain(it) }
        v.asJsonPrimitive.isBoolean -> v.asBoolean
        v.asJsonPrimitive.isNumber -> v.asNumber.let { n -> if (n.toDouble() % 1.0 == 0.0) n.toLong() else n.toDouble() }
        else -> v.asString
    }

    private fun answer(message: String, data: Any?) =
        json(mapOf("success" to true, "message" to message, "data" to PlatformStandIn.absolute(gson(data))))

    /** A show as ShowMetaDataModel (show/{id}). */
    fun meta(show: JsonObject, user: User?): Map<String, Any?> {
        val id = show["show_id"].asInt
        val single = show["single_video"].asString
        val videos = videosOf(show)
        val first = videos.firstOrNull()
        val entries: List<Any?> = if (single == "0") show["seasons"].asJsonArray.map { season ->
            val s = season.asJsonObject
            mapOf("season" to s["season"].asString,
                "videos" to s["videos"].asJsonArray.mapNotNull { video(it.asInt) }.map { episode(it, user) })
        } else videos.map { episode(it, user) }
        return mapOf(
            "show_id" to id,
            "showName" to show["show_name"].asString,
            "synopsis" to show["synopsis"].asString,
            "our_take" to show["our_take"].asString,
            "logo" to show["logo"].asString,
            "logoThumb" to show["logo_thumb"].asString,
            "director" to show["director"].asString,
            "producer" to show["producer"].asString,
            "writer" to show["writer"].asString,
            "showCast" to show["cast"].asJsonArray.joinToString(", ") { it.asJsonObject["name"].asString },
            "resolution" to show["resolution"].asString,
            "rating" to show["maturity"].asString,
            "imdb_rating" to show["imdb_rating"].asString,
            "number_of_rating" to MyList.ratingCount(id, show["number_of_rating"].asInt),
            "user_rating" to MyList.rating(user, id),
            "audioLanguageName" to show["audio_language"].asString,
            "teaser" to show["teaser"].asString,
            "teaserFlag" to "1",
            "teaserStatusFlag" to "1",
            "hidePlayButton" to false,
            "likedFlag" to if (MyList.liked(user, id)) 1 else 0,
            "watchlistFlag" to if (MyList.watchlisted(user, id)) 1 else 0,
            "single_video" to single,
            "video_time" to first?.get("video_id")?.asString,
            "share_url" to "https://faith.example/show-details/${show["vanity_url"].asString}",
            "video_tags" to show["tags"].asJsonArray.map { it.asString },
            "videos" to entries,
            "subscriptions" to showPlans(show).map { Subscriptions.planView(it) },
            "categoryDetailsModels" to categoriesOf(show).mapNotNull { key -> categories().firstOrNull { it["key"].asString == key } }
                .map { mapOf("category_name" to it["category"].asString, "key" to it["key"].asString) },
            "castDetailsModels" to people(show, "cast"),
            "crewDetailsModels" to people(show, "crew"),
            "awardsDetailsModels" to people(show, "awards"),
        )
    }

    /** A video as an entry of a show's list (ShowVideoDetailsModel, ShowSeasonDetailsModel). */
    fun episode(video: JsonObject, user: User?): Map<String, Any?> {
        val show = show(video["show_id"].asInt)!!
        val plans = plansOf(video)
        val seconds = video["duration"].asInt
        return mapOf(
            "video_id" to video["video_id"].asInt,
            "show_id" to video["show_id"].asInt,
            "season" to video["season"]?.takeIf { !it.isJsonNull }?.asString,
            "video_title" to video["title"].asString,
            "video_description" to video["description"].asString,
            "video_name" to video["stream"].asString,
            "thumbnail" to video["thumbnail"].asString,
            "thumbnail_350_200" to video["thumbnail"].asString,
            "duration_text" to durationText(seconds),
            "video_duration" to seconds.toDouble(),
            "watched_duration" to MyList.position(user, video["video_id"].asInt).toString(),
            "view_count" to MyList.views(video["video_id"].asInt),
            "channel_id" to 1,
            "subtitle_url" to video["subtitles"].asJsonArray.firstOrNull()?.asJsonObject?.get("url")?.asString,
            "video_order" to video["order"].asInt,
            "is_free_video" to plans.isEmpty(),
            "free_video" to plans.isEmpty(),
            "is_locked" to !Subscriptions.holds(user, plans),
            "premium_flag" to premium(show),
            "subscriptions" to plans.map { Subscriptions.planView(it) },
        )
    }

    /** A video as VideoDetailsModel (video/{id}). */
    fun videoDetails(video: JsonObject, user: User?): Map<String, Any?> {
        val show = show(video["show_id"].asInt)!!
        val id = video["video_id"].asInt
        val plans = plansOf(video)
        val subscribed = user != null && Subscriptions.held(user).isNotEmpty()
        val seconds = video["duration"].asInt
        val position = MyList.position(user, id)
        val app = PlatformStandIn.objects("apps.json").first()
        return mapOf(
            "pubid" to app["pubid"].asInt,
            "channel_name" to "Faith One",
            "channel_id" to 1,
            "user_image" to user?.fields?.get("image"),
            "video_id" to id,
            "show_id" to show["show_id"].asInt,
            "show_name" to show["show_name"].asString,
            "video_title" to video["title"].asString,
            "video_description" to video["description"].asString,
            "video_name" to video["stream"].asString,
            "thumbnail" to video["thumbnail"].asString,
            "video_duration" to seconds.toString(),
            "view_count" to MyList.views(id),
            "like_count" to MyList.likeCount(show["show_id"].asInt),
            "video_tags" to video["tags"].asJsonArray.map { it.asString },
            "video_time" to id.toString(),
            "category_name" to categoryNames(show),
            "category_id" to categoriesOf(show).mapNotNull { key -> categories().firstOrNull { it["key"].asString == key }?.get("categoryid")?.asInt },
            "cast" to people(show, "cast"),
            "crew" to people(show, "crew"),
            "languageid" to show["languages"].asJsonArray.map { it.asInt },
            "array_agg" to languageNames(show),
            "resolution" to show["resolution"].asString,
            "year" to video["year"].asString,
            "premium_flag" to plans.isNotEmpty(),
            "payper_flag" to false,
            "rental_flag" to false,
            "free_video" to plans.isEmpty(),
            "producer" to show["producer"].asString,
            "theme" to categoryNames(show).firstOrNull(),
            "synopsis" to show["synopsis"].asString,
            "ad_link" to PlatformStandIn.address("/ads/vast") + "?video_id=[video_id]&title=[title]&ifa=[device_id]&cb=[cb]",
            "should_chromecast" to true,
            "watched_duration" to position.toDouble(),
            "watched_percentage" to (if (seconds > 0) position * 100.0 / seconds else 0.0),
            "subtitles" to video["subtitles"].asJsonArray.map { val s = it.asJsonObject; mapOf("subtitleUrl" to s["url"].asString, "code" to s["code"].asString) },
            "video_type" to when {
                plans.isEmpty() -> "free"
                Subscriptions.holds(user, plans) -> "purchased"
                else -> "paid"
            },
            "video_type_pkg" to "",
            "is_pay_per_view" to 0,
            "is_user_subscribed" to if (subscribed) 1 else 0,
            "ads_free" to if (user != null && Subscriptions.held(user).any { Subscriptions.plan(it["sub_id"] as Int)["ads_free"].asInt == 1 }) 1 else 0,
            "is_pgpp_for_downloads" to 0,
            "watermark" to "",
            "files" to video["files"].asJsonArray.map { gsonMap(it.asJsonObject) },
        )
    }

    /** A show as ShowDetailsModel (My List, favourites, similar shows). */
    fun details(show: JsonObject, user: User?): Map<String, Any?> {
        val id = show["show_id"].asInt
        val first = videosOf(show).firstOrNull()
        return mapOf(
            "show_id" to id,
            "show_name" to show["show_name"].asString,
            "video_id" to (first?.get("video_id")?.asInt ?: 0),
            "video_title" to first?.get("title")?.asString,
            "video_name" to first?.get("stream")?.asString,
            "video_description" to first?.get("description")?.asString,
            "video_duration" to first?.get("duration")?.asInt?.let { durationText(it) },
            "logo" to show["logo"].asString,
            "logo_thumb" to show["logo_thumb"].asString,
            "thumbnail" to show["logo_thumb"].asString,
            "year" to show["year"].asString,
            "synopsis" to show["synopsis"].asString,
            "producer" to show["producer"].asString,
            "rating" to show["maturity"].asString,
            "resolution" to show["resolution"].asString,
            "teaser" to show["teaser"].asString,
            "teaser_flag" to 1,
            "languageid" to show["languages"].asJsonArray.map { it.asInt },
            "languagename" to languageNames(show),
            "liked_flag" to if (MyList.liked(user, id)) 1 else 0,
            "disliked_flag" to 0,
            "watchlist_flag" to if (MyList.watchlisted(user, id)) 1 else 0,
            "premium_flag" to if (premium(show)) 1 else 0,
            "view_count" to videosOf(show).sumOf { MyList.views(it["video_id"].asInt) },
            "like_count" to MyList.likeCount(id),
            "channel_id" to 1,
            "ai_type" to "show",
            "is_locked" to locked(show, user),
            "is_free_video" to !premium(show),
            "vanity_url" to show["vanity_url"].asString,
            "single_video" to show["single_video"].asString.toInt(),
        )
    }

    /** A show as ShowCategoryDetailsModel (category/{key}). */
    fun categoryShow(show: JsonObject, user: User?): Map<String, Any?> {
        val id = show["show_id"].asInt
        return mapOf(
            "show_id" to id,
            "show_name" to show["show_name"].asString,
            "logo" to show["logo"].asString,
            "logo_thumb" to show["logo_thumb"].asString,
            "duration_text" to videosOf(show).sumOf { it["duration"].asInt }.let { durationText(it) },
            "year" to show["year"].asString,
            "watchlist_flag" to if (MyList.watchlisted(user, id)) "1" else "0",
            "rating" to show["maturity"].asString,
            "category_names" to categoryNames(show),
            "schedule_date" to show["added"].asString,
            "ai_type" to "show",
            "is_locked" to locked(show, user),
            "is_free_video" to !premium(show),
            "vanity_url" to show["vanity_url"].asString,
        )
    }
}
