// Magazines area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: magazine/list answers the magazines of magazines.json; each issue is a small PDF with one
// page per entry of its pages (MediaFiles.pdf), served under /media/magazines/.
package standin

import com.google.gson.JsonObject

object Magazines : Area {
    override fun register(routes: Routes) {
        routes.get("magazine/list") { call ->
            call.session()
            val list = magazines()
            json(mapOf("success" to true, "message" to "${list.size} magazine(s)",
                "data" to PlatformStandIn.absolute(Catalogue.gson(list.map { view(it) }))))
        }
    }

    fun magazines(): List<JsonObject> = PlatformStandIn.objects("magazines.json")

    /** A magazine as MagazineModel. */
    fun view(magazine: JsonObject): Map<String, Any?> = mapOf(
        "magazine_id" to magazine["magazine_id"].asInt, "name" to magazine["name"].asString,
        "description" to magazine["description"].asString, "url" to magazine["url"].asString, "image" to magazine["image"].asString)
}
