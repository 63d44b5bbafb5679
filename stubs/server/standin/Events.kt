// Events area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: live events (events.json). An event starts starts_in_minutes after the minute of the
// request and lasts duration_minutes, so one is always live now and one upcoming; its type (LIVE,
// UPCOMING, ENDED) follows from the time. event/{id} answers the event; subscription/event?event_id
// how it is sold (free_event, premium/pay-per-view/rental flags) and the plans that unlock it; its
// stream needs a stream token and, unless free, one of those plans (Media.kt).
package standin

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object Events : Area {
    private val format: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

    override fun register(routes: Routes) {
        routes.get("event/{id}") { call ->
            call.session()
            val event = event(call.param("id").toIntOrNull() ?: -1) ?: throw Refused(404, "No event ${call.param("id")}")
            json(mapOf("success" to true, "message" to event["event_name"].asString,
                "selectedVideoModelList" to PlatformStandIn.absolute(Catalogue.gson(details(event)))))
        }

        routes.get("subscription/event") { call ->
            call.session()
            val event = event(call.query("event_id")?.toIntOrNull() ?: -1) ?: throw Refused(404, "No event ${call.query("event_id")}")
            json(mapOf("success" to true, "message" to "Plans of ${event["event_name"].asString}", "selectedVideoModelList" to mapOf(
                "free_event" to event["free_event"].asBoolean.toString(),
                "premium_flag" to event["premium_flag"].asString,
                "payper_flag" to event["payper_flag"].asString,
                "rental_flag" to event["rental_flag"].asString,
                "selectedVideoModelList" to plansOf(event).map { mapOf("subscription_id" to it.toString()) },
            )))
        }
    }

    fun events(): List<JsonObject> = PlatformStandIn.objects("events.json")

    fun event(id: Int): JsonObject? = events().firstOrNull { it["event_id"].asInt == id }

    fun plansOf(event: JsonObject): List<Int> = if (event["free_event"].asBoolean) listOf() else event["plans"].asJsonArray.map { it.asInt }

    fun start(event: JsonObject): Instant = Instant.now().truncatedTo(ChronoUnit.MINUTES).plus(event["starts_in_minutes"].asLong, ChronoUnit.MINUTES)

    fun end(event: JsonObject): Instant = start(event).plus(event["duration_minutes"].asLong, ChronoUnit.MINUTES)

    fun type(event: JsonObject): String {
        val now = Instant.now()
        return when {
            now < start(event) -> "UPCOMING"
            now < end(event) -> "LIVE"
            else -> "ENDED"
        }
    }

    fun time(instant: Instant): String = format.format(instant)

    /** An event as EventDetailsModel (event/{id}). */
    fun details(event: JsonObject): Map<String, Any?> = mapOf(
        "event_id" to event["event_id"].asInt,
        "show_id" to event["show_id"].asInt,
        "event_name" to event["event_name"].asString,
        "description" to event["description"].asString,
        "thumbnail" to event["thumbnail"].asString,
        "thumbnail_350_200" to event["thumbnail_350_200"].asString,
        "live_url" to event["live_url"].asString,
        "schedule_time" to time(start(event)),
        "end_time" to time(end(event)),
        "type" to type(event),
        "free_event" to event["free_event"].asBoolean.toString(),
        "selectedVideoModelList" to plansOf(event).map { id ->
            mapOf("subscription_id" to id.toString(), "subscription_text" to Subscriptions.plan(id)["subscription_text"].asString)
        },
    )
}
