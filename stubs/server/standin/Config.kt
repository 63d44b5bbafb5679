// Config area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: what every start asks first. ipinfo places the caller's address with the first entry of
// ipinfo.json whose prefix it starts with; config answers the app that the package query names
// (apps.json) with config.json, to a valid session token; language/list the languages the app
// offers (languages.json). Tests may change a config value with Config.set (until reset()).
package standin

object Config : Area {
    private val changed get() = PlatformStandIn.sharedMap<String, String>("config")

    /** Answers [value] for the config's [key] from now on. */
    fun set(key: String, value: String) {
        changed[key] = value
    }

    override fun register(routes: Routes) {
        routes.get("ipinfo") { call ->
            val address = call.remoteAddress
            val place = PlatformStandIn.data("ipinfo.json").asJsonArray.map { it.asJsonObject }
                .firstOrNull { address.startsWith(it["prefix"].asString) } ?: throw Refused(404, "No place for $address")
            json(place.entrySet().filter { it.key != "prefix" }.associate { it.key to it.value } +
                mapOf("status" to "success", "query" to address))
        }

        routes.get("config") { call ->
            call.session()
            val name = call.query("package") ?: throw Refused(400, "package is required")
            val app = PlatformStandIn.app(name) ?: throw Refused(404, "No app $name")
            json(mapOf(
                "data" to mapOf(
                    "pubid" to app["pubid"].asInt,
                    "channelid" to app["channelid"].asInt,
                    "app_id" to app["app_id"].asInt,
                    "config" to PlatformStandIn.absolute(PlatformStandIn.data(app["config"].asString)).asJsonObject
                        .also { config -> changed.forEach { (key, value) -> config.addProperty(key, value) } },
                ),
                "headers" to listOf("uid", "country_code", "device_type", "version").associateWith { call.header(it).orEmpty() },
            ))
        }

        routes.get("language/list") { call ->
            call.session()
            json(mapOf("success" to true, "data" to PlatformStandIn.objects("languages.json").map {
                mapOf("language_id" to it["language_id"].asInt, "language_name" to it["language_name"].asString,
                    "local_name" to it["local_name"].asString, "short_code" to it["short_code"].asString, "is_rtl" to it["is_rtl"].asBoolean)
            }))
        }
    }
}
