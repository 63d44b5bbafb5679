// Podcasts area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: podcast/list answers the podcast categories of podcasts.json, each with its podcasts
// (their audio is a short silent MP3 under /media/podcasts/).
package standin

import com.google.gson.JsonObject

object Podcasts : Area {
    override fun register(routes: Routes) {
        routes.get("podcast/list") { call ->
            call.session()
            val categories = categories().map { category ->
                mapOf("category_id" to category["category_id"].asInt, "category_name" to category["category_name"].asString,
                    "shows" to category["podcasts"].asJsonArray.mapNotNull { id -> podcast(id.asString) }.map { view(it) })
            }
            json(mapOf("success" to true, "message" to "${podcasts().size} podcast(s)",
                "data" to PlatformStandIn.absolute(Catalogue.gson(categories))))
        }
    }

    private fun all(): List<JsonObject> = PlatformStandIn.objects("podcasts.json")

    fun categories(): List<JsonObject> = all().filter { it["kind"].asString == "category" }

    fun podcasts(): List<JsonObject> = all().filter { it["kind"].asString == "podcast" }

    fun podcast(id: String): JsonObject? = podcasts().firstOrNull { it["podcast_id"].asString == id }

    /** A podcast as PodcastModel. */
    fun view(podcast: JsonObject): Map<String, Any?> = listOf("podcast_id", "show_id", "type", "name", "description", "url", "logo", "logo_thumb")
        .associateWith { podcast[it].asString }
}
