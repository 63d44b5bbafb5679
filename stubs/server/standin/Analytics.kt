// Analytics area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: the analytics host's install and event posts (AnalyticsApi), kept in order in events; an
// event with a user_id, video_id and video_time (the player's) moves that user's position in the
// video (Continue Watching, MyList.kt). The platform's affiliate/analytics notes the install's
// affiliate link and answers the channels of channels.json that list that link (all of them when
// none does).
package standin

import com.google.gson.JsonObject

object Analytics : Area {
    /** One post the analytics host received: "install" or "event", with its fields as sent. */
    class Event(val kind: String, val fields: Map<String, String?>)

    val events: List<Event>
        get() = synchronized(recorded) { recorded.toList() }.map {
            @Suppress("UNCHECKED_CAST")
            Event(it["kind"] as String, it["fields"] as Map<String, String?>)
        }

    private val recorded get() = PlatformStandIn.sharedList<Map<String, Any>>("analytics.events")

    override fun register(routes: Routes) {
        routes.on(Host.ANALYTICS, "POST", "install") { call -> record("install", call.json(), "device_id") }
        routes.on(Host.ANALYTICS, "POST", "event") { call -> record("event", call.json(), "device_id", "event_type") }

        routes.get("affiliate/analytics") { call ->
            call.session()
            val device = call.query("unique_device_id") ?: throw Refused(400, "unique_device_id is required")
            val link = call.query("url").orEmpty()
            PlatformStandIn.sharedList<Map<String, String>>("analytics.affiliates") += mapOf("device" to device, "url" to link)
            val channels = PlatformStandIn.data("channels.json").asJsonArray.map { it.asJsonObject }
            val linked = channels.filter { channel -> channel["affiliate_links"].asJsonArray.any { it.asString == link } }
            json(mapOf("success" to true, "data" to PlatformStandIn.absolute(Catalogue.gson(linked.ifEmpty { channels }.map { Live.home(it, null) }))))
        }
    }

    private fun record(kind: String, body: JsonObject, vararg required: String): Answer {
        required.firstOrNull { body[it] == null || body[it].isJsonNull }?.let { return text("$it is required", 400) }
        val fields = body.entrySet().associate { (name, value) -> name to if (value.isJsonNull) null else value.asString }
        val count = synchronized(recorded) {
            recorded += mapOf("kind" to kind, "fields" to fields)
            recorded.count { it["kind"] == kind }
        }
        if (kind == "event") progress(fields)
        return text(listOfNotNull("recorded", kind, fields["event_type"], "as number $count").joinToString(" "))
    }

    private fun progress(fields: Map<String, String?>) {
        val user = fields["user_id"]?.toIntOrNull()?.let { PlatformStandIn.user(it) } ?: return
        val video = fields["video_id"]?.toIntOrNull() ?: return
        val seconds = fields["video_time"]?.toDoubleOrNull()?.toInt() ?: return
        MyList.progress(user, video, seconds)
    }
}
