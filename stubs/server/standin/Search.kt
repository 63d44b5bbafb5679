// Search area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here. search/filters offers filters made from the data: genre, language, type (series or film),
// access (free or premium) and year. show/search (GET ?key&type, or POST {key, filters:
// [{filter_id, option_id}]}) searches shows, their videos, news, podcasts, events and shorts for
// the key (in titles, descriptions, tags and cast; GET needs a key, POST without one matches
// everything) and keeps only what belongs to a show that passes every filter sent (shorts belong
// to none, so any filter drops them).
// The answer (showSearchModelList, and the same list as data) has one group per kind found
// (type SHOW, VIDEO, NEWS, PODCAST, LIVE_EVENT / UPCOMING_EVENT, SHORTS) with its items in shows;
// GET's type keeps only the group of that kind.
package standin

import com.google.gson.JsonObject

object Search : Area {
    private const val GENRE = 1
    private const val LANGUAGE = 2
    private const val TYPE = 3
    private const val ACCESS = 4
    private const val YEAR = 5

    override fun register(routes: Routes) {
        routes.get("search/filters") { call ->
            call.session()
            json(mapOf("success" to "true", "message" to "Filters", "data" to filters()))
        }

        routes.get("show/search") { call ->
            val user = call.userOrNull()
            val type = call.query("type").orEmpty().uppercase()
            val key = call.query("key").orEmpty().ifBlank { throw Refused(400, "key is required") }
            val groups = search(key, listOf(), user).filter { type.isEmpty() || it["type"] == type || type == "ALL" }
            answer(groups)
        }

        routes.post("show/search") { call ->
            val user = call.userOrNull()
            val body = call.json()
            val chosen = body["filters"]?.takeIf { it.isJsonArray }?.asJsonArray?.map {
                val filter = it.asJsonObject
                (filter["filter_id"]?.asInt ?: throw Refused(400, "filter_id is required")) to
                    (filter["option_id"]?.asInt ?: throw Refused(400, "option_id is required"))
            } ?: listOf()
            chosen.forEach { (filter, option) ->
                val known = filters().firstOrNull { it["filter_id"] == filter }
                    ?: throw Refused(400, "No filter $filter")
                @Suppress("UNCHECKED_CAST")
                if ((known["options"] as List<Map<String, Any>>).none { it["option_id"] == option }) throw Refused(400, "No option $option of filter $filter")
            }
            answer(search(body["key"]?.takeIf { !it.isJsonNull }?.asString.orEmpty(), chosen, user))
        }
    }

    private fun answer(groups: List<Map<String, Any?>>): Answer {
        val list = PlatformStandIn.absolute(Catalogue.gson(groups))
        return json(mapOf("success" to true, "message" to "${groups.sumOf { (it["shows"] as List<*>).size }} result(s)",
            "showSearchModelList" to list, "data" to list))
    }

    fun filters(): List<Map<String, Any>> = listOf(
        filter(GENRE, "Genre", Catalogue.categories().filter { it["genre"].asBoolean }.map { it["categoryid"].asInt to it["category"].asString }),
        filter(LANGUAGE, "Language", PlatformStandIn.objects("languages.json").map { it["language_id"].asInt to it["language_name"].asString }),
        filter(TYPE, "Type", listOf(1 to "Series", 2 to "Films")),
        filter(ACCESS, "Access", listOf(1 to "Free", 2 to "Premium")),
        filter(YEAR, "Year", Catalogue.shows().map { it["year"].asInt }.distinct().sortedDescending().map { it to it.toString() }),
    )

    private fun filter(id: Int, title: String, options: List<Pair<Int, String>>) =
        mapOf("filter_id" to id, "filter_title" to title, "options" to options.map { (option, name) -> mapOf("option_id" to option, "title" to name) })

    private fun passes(show: JsonObject, filters: List<Pair<Int, Int>>): Boolean = filters.all { (filter, option) ->
        when (filter) {
            GENRE -> Catalogue.categories().firstOrNull { it["categoryid"].asInt == option }?.get("key")?.asString in Catalogue.categoriesOf(show)
            LANGUAGE -> show["languages"].asJsonArray.any { it.asInt == option }
            TYPE -> (show["single_video"].asString == "1") == (option == 2)
            ACCESS -> Catalogue.premium(show) == (option == 2)
            YEAR -> show["year"].asInt == option
            else -> false
        }
    }

    private fun matches(key: String, vararg texts: String?): Boolean =
        key.isEmpty() || texts.any { it != null && it.lowercase().contains(key) }

    private fun tags(obj: JsonObject): String = obj["tags"]?.asJsonArray?.joinToString(" ") { it.asString }.orEmpty()

    /** The groups of what matches [query] and [filters], as ShowSearchModel entries. */
    fun search(query: String, filters: List<Pair<Int, Int>>, user: User?): List<Map<String, Any?>> {
        val key = query.trim().lowercase()
        val shows = Catalogue.shows().filter { passes(it, filters) }
        val showIds = shows.map { it["show_id"].asInt }.toSet()
        fun item(type: String, name: String, logo: String, thumb: String, text: String, extra: Map<String, Any?>) =
            mapOf("type" to type, "show_name" to name, "logo" to logo, "logo_thumb" to thumb, "synopsis" to text, "description" to text,
                "channel_id" to 1, "is_free_video" to true, "is_locked" to false) + extra

        val showItems = shows.filter { show ->
            matches(key, show["show_name"].asString, show["synopsis"].asString, tags(show),
                show["cast"].asJsonArray.joinToString(" ") { it.asJsonObject["name"].asString })
        }.map { show ->
            item("SHOW", show["show_name"].asString, show["logo"].asString, show["logo_thumb"].asString, show["synopsis"].asString, mapOf(
                "show_id" to show["show_id"].asInt, "vanity_url" to show["vanity_url"].asString,
                "video_id" to Catalogue.videosOf(show).firstOrNull()?.get("video_id")?.asInt,
                "is_free_video" to !Catalogue.premium(show), "is_locked" to Catalogue.locked(show, user),
                "schedule_date" to show["added"].asString))
        }
        val videoItems = Catalogue.videos().filter { it["show_id"].asInt in showIds && matches(key, it["title"].asString, it["description"].asString, tags(it)) }
            .map { video ->
                val plans = Catalogue.plansOf(video)
                item("VIDEO", video["title"].asString, video["thumbnail"].asString, video["thumbnail"].asString, video["description"].asString, mapOf(
                    "show_id" to video["show_id"].asInt, "video_id" to video["video_id"].asInt, "url" to video["stream"].asString,
                    "is_free_video" to plans.isEmpty(), "is_locked" to !Subscriptions.holds(user, plans)))
            }
        val newsItems = News.items().filter { it["show_id"].asInt in showIds && matches(key, it["title"].asString, it["description"].asString, tags(it)) }
            .map { news ->
                item("NEWS", news["title"].asString, news["logo"].asString, news["logo_thumb"].asString, news["description"].asString, mapOf(
                    "news_id" to news["news_id"].asInt, "show_id" to news["show_id"].asInt, "schedule_date" to News.date(news).toString()))
            }
        val podcastItems = Podcasts.podcasts().filter { it["show_id"].asInt in showIds && matches(key, it["name"].asString, it["description"].asString) }
            .map { podcast ->
                item("PODCAST", podcast["name"].asString, podcast["logo"].asString, podcast["logo_thumb"].asString, podcast["description"].asString, mapOf(
                    "show_id" to podcast["show_id"].asInt, "url" to podcast["url"].asString))
            }
        val eventItems = Events.events().filter { it["show_id"].asInt in showIds && matches(key, it["event_name"].asString, it["description"].asString) }
            .filter { Events.type(it) != "ENDED" }
            .map { event ->
                val plans = Events.plansOf(event)
                item(if (Events.type(event) == "LIVE") "LIVE_EVENT" else "UPCOMING_EVENT", event["event_name"].asString,
                    event["thumbnail"].asString, event["thumbnail"].asString, event["description"].asString, mapOf(
                    "event_id" to event["event_id"].asInt, "show_id" to event["show_id"].asInt, "url" to event["live_url"].asString,
                    "schedule_date" to Events.time(Events.start(event)), "is_free_video" to plans.isEmpty(),
                    "is_locked" to !Subscriptions.holds(user, plans)))
            }
        val shortItems = if (filters.isNotEmpty()) listOf() else Shorts.shorts()
            .filter { matches(key, it["title"].asString, it["description"].asString, tags(it)) }
            .map { short ->
                item("SHORTS", short["title"].asString, short["thumbnail"].asString, short["thumbnail"].asString, short["description"].asString, mapOf(
                    "video_id" to short["video_id"].asInt, "url" to short["url"].asString))
            }
        return listOf("SHOW" to ("Shows" to showItems), "VIDEO" to ("Videos" to videoItems), "NEWS" to ("News" to newsItems),
            "PODCAST" to ("Podcasts" to podcastItems), "EVENT" to ("Events" to eventItems), "SHORTS" to ("Shorts" to shortItems))
            .filter { (_, group) -> group.second.isNotEmpty() }
            .mapIndexed { index, (type, group) ->
                mapOf("type" to type, "category_id" to index + 1, "category_name" to group.first, "shows" to group.second)
            }
    }
}
