// Config area of the platform stand-in (see PlatformStandIn.kt): what every start asks first.
// ipinfo places the caller's address with the first entry of ipinfo.json whose prefix it starts
// with; config answers the app that the package query names (apps.json) with config.json, to a
// valid session token.
package standin

object Config : Area {
    override fun register(routes: Routes) {
        routes.get("v1/ipinfo") { call ->
            val address = call.remoteAddress
            val place = PlatformStandIn.data("ipinfo.json").asJsonArray.map { it.asJsonObject }
                .firstOrNull { address.startsWith(it["prefix"].asString) } ?: throw Refused(404, "No place for $address")
            json(place.entrySet().filter { it.key != "prefix" }.associate { it.key to it.value } +
                mapOf("status" to "success", "query" to address))
        }

        routes.get("v1/config") { call ->
            call.session()
            val name = call.query("package") ?: throw Refused(400, "package is required")
            val app = PlatformStandIn.app(name) ?: throw Refused(404, "No app $name")
            json(mapOf(
                "data" to mapOf(
                    "pubid" to app["pubid"].asInt,
                    "channelid" to app["channelid"].asInt,
                    "app_id" to app["app_id"].asInt,
                    "config" to PlatformStandIn.absolute(PlatformStandIn.data(app["config"].asString)),
                ),
                "headers" to listOf("uid", "country_code", "device_type", "version").associateWith { call.header(it).orEmpty() },
            ))
        }
    }
}
