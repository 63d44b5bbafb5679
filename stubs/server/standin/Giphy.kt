// GIF list of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had here:
// what the GIF picker stand-in (stubs/lib/com/giphy) asks for instead of the GIPHY service.
// giphy/trending lists the GIFs of gifs.json, giphy/search?q those whose title or tags hold the
// term; limit caps the list. Each GIF is a small animated GIF served under /media/gifs/.
package standin

object Giphy : Area {
    override fun register(routes: Routes) {
        routes.get("giphy/trending") { call -> answer(PlatformStandIn.objects("gifs.json"), call) }

        routes.get("giphy/search") { call ->
            val term = call.query("q")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: throw Refused(400, "q is required")
            answer(PlatformStandIn.objects("gifs.json").filter { gif ->
                gif["title"].asString.lowercase().contains(term) || gif["tags"].asJsonArray.any { it.asString.contains(term) }
            }, call)
        }
    }

    /**
     * Ignores offset and api_key and always lists from the first GIF, unlike GIPHY, which requires
     * a key and pages by offset.
     */
    private fun answer(gifs: List<com.google.gson.JsonObject>, call: Call): Answer {
        val limit = call.query("limit")?.toIntOrNull()?.coerceIn(1, 50) ?: 25
        val shown = gifs.take(limit)
        return json(mapOf(
            "data" to shown.map { gif ->
                mapOf("id" to gif["id"].asString, "title" to gif["title"].asString, "type" to "gif", "images" to mapOf(
                    "fixed_width" to mapOf("url" to PlatformStandIn.address(gif["file"].asString),
                        "width" to gif["width"].asString, "height" to gif["height"].asString)))
            },
            "pagination" to mapOf("total_count" to gifs.size, "count" to shown.size, "offset" to 0),
            "meta" to mapOf("status" to 200, "msg" to "OK"),
        ))
    }
}
