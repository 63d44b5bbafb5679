// Live area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had here:
// live and FAST channels (channels.json) and their programmes. Each channel repeats a daily
// schedule: from midnight UTC its programmes follow one another in order, again and again, until
// the day ends; what is on now, next and in any window is computed from the time of the request.
//
// channel/list?type lists the live channels ("" or "live"), the FAST ones ("fast") or all ("all");
// channel/{id} and fastchannel/{id} answer one channel with what it plays now and next;
// schedule/guide/{id} its programmes of today and tomorrow (UTC, yyyy-MM-ddTHH:mm:ss; uniqueid, channel_id
// and epoch, the start in seconds, are what a reminder of the programme is set with);
// schedule/fastchannels?timezone the guide of the FAST channels for today in that zone (start and
// end in seconds after its midnight) with their categories; api/GetchannelSubscriptions the plans
// that unlock a channel (none for a free one).
package standin

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object Live : Area {
    /** One programme of a channel, from [start] to [end]. */
    class Slot(val channel: JsonObject, val index: Int, val day: LocalDate, val start: Instant, val end: Instant, val programme: JsonObject) {
        val id: String get() = "${channel["channelId"].asInt}-$day-$index"
        val title: String get() = programme["title"].asString
        val description: String get() = programme["description"].asString
        val thumbnail: String get() = programme["thumbnail"].asString
        val showId: Int? get() = programme["show_id"]?.takeIf { !it.isJsonNull }?.asInt
        val videoId: Int? get() = programme["video_id"]?.takeIf { !it.isJsonNull }?.asInt
        /** The programme's number (unique across channels and days): a reminder's id, the guide's program_id. */
        val reminderId: Int get() = channel["channelId"].asInt * 10_000_000 + day.dayOfYear * 10_000 + index
    }

    private val utc: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC)

    fun utc(instant: Instant): String = utc.format(instant)

    override fun register(routes: Routes) {
        routes.get("channel/list") { call ->
            val user = call.userOrNull()
            val type = call.query("type").orEmpty().lowercase()
            val list = channels().filter {
                when (type) { "", "live" -> !it["fast"].asBoolean; "fast" -> it["fast"].asBoolean; "all" -> true; else -> false }
            }
            json(mapOf("success" to true, "message" to "${list.size} channel(s)",
                "data" to PlatformStandIn.absolute(Catalogue.gson(list.map { home(it, user) }))))
        }

        for (pattern in listOf("channel/{id}", "fastchannel/{id}")) routes.get(pattern) { call ->
            val user = call.userOrNull()
            val channel = channel(call.param("id")) ?: throw Refused(404, "No channel ${call.param("id")}")
            json(mapOf("success" to true, "message" to channel["channelName"].asString,
                "data" to PlatformStandIn.absolute(Catalogue.gson(listOf(home(channel, user))))))
        }

        routes.get("schedule/guide/{id}") { call ->
            call.session()
            val channel = channel(call.param("id")) ?: throw Refused(404, "No channel ${call.param("id")}")
            val today = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC)
            val slots = slots(channel, today, today.plus(2, ChronoUnit.DAYS))
            json(mapOf("success" to true, "message" to "${slots.size} programme(s)", "data" to PlatformStandIn.absolute(Catalogue.gson(slots.map {
                mapOf("id" to it.id, "video_title" to it.title, "video_description" to it.description, "thumbnail" to it.thumbnail,
                    "show_id" to it.showId, "video_id" to it.videoId, "starttime" to utc(it.start), "endtime" to utc(it.end),
                    "uniqueid" to it.reminderId.toString(), "channel_id" to channel["channelId"].asString, "epoch" to it.start.epochSecond.toString())
            }))))
        }

        routes.get("schedule/fastchannels") { call ->
            call.session()
            val zone = call.query("timezone")?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneOffset.UTC
            val midnight = LocalDate.now(zone).atStartOfDay(zone).toInstant()
            val until = midnight.plus(1, ChronoUnit.DAYS)
            val fast = channels().filter { it["fast"].asBoolean }
            val schedule = fast.map { channel ->
                mapOf("id" to channel["channelId"].asInt, "channel_name" to channel["channelName"].asString,
                    "live_link" to channel["liveLink"].asString, "logo" to channel["logo"].asString,
                    "categories" to categories(channel),
                    "schedule" to slots(channel, midnight, until).map { slot ->
                        val start = maxOf(slot.start, midnight).epochSecond - midnight.epochSecond
                        val end = minOf(slot.end, until).epochSecond - midnight.epochSecond
                        mapOf("program_id" to slot.reminderId.toString(), "title" to slot.title, "description" to slot.description,
                            "start" to start, "end" to end, "text" to slot.title, "thumbnail" to slot.thumbnail)
                    })
            }
            json(mapOf("success" to true, "message" to "${fast.size} channel(s)", "selectedVideoModelList" to PlatformStandIn.absolute(
                Catalogue.gson(mapOf("number_of_days" to 1, "schedule" to schedule,
                    "categories" to fast.flatMap { categories(it) }.distinct())))))
        }

        routes.get("api/GetchannelSubscriptions") { call ->
            val id = call.query("channel_id") ?: throw Refused(400, "channel_id is required")
            val channel = channel(id) ?: throw Refused(404, "No channel $id")
            val plans = plansOf(channel)
            json(mapOf("status" to 200, "success" to true, "message" to "${plans.size} plan(s) for ${channel["channelName"].asString}",
                "data" to plans.map { Subscriptions.planView(it) }))
        }
    }

    fun channels(): List<JsonObject> = PlatformStandIn.objects("channels.json")

    fun channel(id: String): JsonObject? = channels().firstOrNull { it["channelId"].asString == id }

    fun plansOf(channel: JsonObject): List<Int> = channel["plans"].asJsonArray.map { it.asInt }

    private fun categories(channel: JsonObject): List<Map<String, Any>> = channel["categories"].asJsonArray.mapNotNull { id ->
        Catalogue.categories().firstOrNull { it["categoryid"].asInt == id.asInt }
            ?.let { mapOf("category_id" to it["categoryid"].asInt, "category_name" to it["category"].asString) }
    }

    /** The programmes of [channel] that overlap [from, to). */
    fun slots(channel: JsonObject, from: Instant, to: Instant): List<Slot> {
        val programmes = channel["programmes"].asJsonArray.map { it.asJsonObject }
        val slots = mutableListOf<Slot>()
        var day = LocalDate.ofInstant(from, ZoneOffset.UTC)
        while (day.atStartOfDay().toInstant(ZoneOffset.UTC) < to) {
            val midnight = day.atStartOfDay().toInstant(ZoneOffset.UTC)
            var minute = 0L
            var index = 0
            while (minute < 1440) {
                val programme = programmes[index % programmes.size]
                val end = minOf(minute + programme["minutes"].asLong, 1440)
                val slot = Slot(channel, index, day, midnight.plus(minute, ChronoUnit.MINUTES), midnight.plus(end, ChronoUnit.MINUTES), programme)
                if (slot.end > from && slot.start < to) slots += slot
                minute = end
                index++
            }
            day = day.plusDays(1)
        }
        return slots
    }

    /** What [channel] plays at [at], and the programme after it. */
    fun nowAndNext(channel: JsonObject, at: Instant = Instant.now()): Pair<Slot, Slot> {
        val slots = slots(channel, at, at.plus(1, ChronoUnit.DAYS))
        return slots[0] to slots[1]
    }

    /** A channel as ASTVHome (channel/{id}, fastchannel/{id}, channel/list, affiliate/analytics). */
    fun home(channel: JsonObject, user: User?): Map<String, Any?> {
        val (now, next) = nowAndNext(channel)
        val plans = plansOf(channel)
        return mapOf(
            "channelId" to channel["channelId"].asInt,
            "channelName" to channel["channelName"].asString,
            "description" to channel["description"].asString,
            "liveLink" to channel["liveLink"].asString,
            "logo" to channel["logo"].asString,
            "logo_thumb" to channel["logo_thumb"].asString,
            "timezone" to channel["timezone"].asString,
            "should_chromecast" to channel["should_chromecast"].asBoolean,
            "is_locked" to !Subscriptions.holds(user, plans),
            "subscriptions" to plans.map { mapOf("subscription_id" to it.toString()) },
            "now_playing" to mapOf("id" to now.index, "show_id" to now.showId, "video_title" to now.title,
                "video_description" to now.description, "thumbnail" to now.thumbnail,
                "start_time" to now.start.toString(), "end_time" to now.end.toString()),
            "up_next" to mapOf("id" to next.index, "show_id" to next.showId, "video_title" to next.title,
                "video_description" to next.description, "thumbnail" to next.thumbnail, "start_time" to next.start.toString()),
        )
    }
}
