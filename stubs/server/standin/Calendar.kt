// Calendar area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: each user's watching calendar. Every day holds the reading plan's video for that day
// (calendar.json: the plan's videos in turn, by day; 0 is a day of rest, without one) and the
// videos the user added to it.
// calendar/list?start_date&end_date answers every day of the range with its videos and whether
// each is completed; a day is watched when it has videos and all are completed, consecutive
// watched days make a streak, and a past day with videos not all completed is a break.
// calendar/videos?key finds videos to add; calendar/add {video_id, date} adds one (once a day);
// calendar/delete {calendar_id} removes one the user added (the plan's stay);
// calendar/video/complete {calendar_id, completed} marks one.
package standin

import com.google.gson.JsonObject
import java.time.LocalDate

object Calendar : Area {
    override fun register(routes: Routes) {
        routes.get("calendar/list") { call ->
            val user = call.user()
            val from = date(call.query("start_date"))
            val to = date(call.query("end_date"))
            if (to < from || to.toEpochDay() - from.toEpochDay() > 400) throw Refused(400, "The range is from start_date to end_date, at most 400 days")
            val days = generateSequence(from) { it.plusDays(1) }.takeWhile { it <= to }.toList()
            val videos = days.associateWith { entries(user, it) }
            val watched = days.associateWith { day -> videos[day]!!.isNotEmpty() && videos[day]!!.all { it["completed"] == true } }
            val today = LocalDate.now()
            json(mapOf("success" to true, "message" to "${days.size} day(s)", "data" to PlatformStandIn.absolute(Catalogue.gson(days.map { day ->
                val isWatched = watched[day]!!
                var start = day
                while (isWatched && watched[start.minusDays(1)] == true) start = start.minusDays(1)
                mapOf(
                    "date" to day.toString(),
                    "videos" to videos[day],
                    "watched" to isWatched,
                    "streak_id" to if (isWatched) start.toEpochDay().toInt() else null,
                    "is_streak_start" to (isWatched && watched[day.minusDays(1)] != true),
                    "is_streak_end" to (isWatched && watched[day.plusDays(1)] != true),
                    "is_break" to (day < today && videos[day]!!.isNotEmpty() && !isWatched),
                )
            }))))
        }

        routes.get("calendar/videos") { call ->
            call.session()
            val key = call.query("key").orEmpty().trim().lowercase()
            val found = Catalogue.videos().filter {
                key.isEmpty() || it["title"].asString.lowercase().contains(key) || it["description"].asString.lowercase().contains(key)
            }
            json(mapOf("success" to true, "message" to "${found.size} video(s)", "data" to PlatformStandIn.absolute(Catalogue.gson(found.map {
                mapOf("video_id" to it["video_id"].asInt, "video_title" to it["title"].asString,
                    "video_description" to it["description"].asString, "thumbnail" to it["thumbnail"].asString,
                    "duration" to Catalogue.durationText(it["duration"].asInt))
            }))))
        }

        routes.post("calendar/add") { call ->
            val user = call.user()
            val body = call.json()
            val videoId = body["video_id"]?.asString?.toIntOrNull() ?: throw Refused(400, "video_id is required")
            Catalogue.video(videoId) ?: throw Refused(404, "No video $videoId")
            val day = date(body["date"]?.asString)
            val added = user.list<MutableMap<String, Any>>("calendar")
            synchronized(added) {
                if (entries(user, day).any { it["video_id"] == videoId })
                    return@post json(mapOf("success" to false, "message" to "This video is already in your calendar on $day"))
                added += java.util.concurrent.ConcurrentHashMap(mapOf<String, Any>("calendar_id" to PlatformStandIn.next("calendar", 900000),
                    "date" to day.toString(), "video_id" to videoId))
            }
            json(mapOf("success" to true, "message" to "Added to your calendar on $day"))
        }

        routes.post("calendar/delete") { call ->
            val user = call.user()
            val id = calendarId(call.json())
            val added = user.list<Map<String, Any>>("calendar")
            val removed = synchronized(added) { added.removeIf { it["calendar_id"] == id } }
            json(mapOf("success" to removed, "message" to if (removed) "Removed from your calendar" else "Only videos you added can be removed"))
        }

        routes.post("calendar/video/complete") { call ->
            val user = call.user()
            val body = call.json()
            val id = calendarId(body)
            val known = user.list<Map<String, Any>>("calendar").any { it["calendar_id"] == id } || planDay(id) != null
            if (!known) return@post json(mapOf("success" to false, "message" to "No calendar entry $id"))
            val completed = body["completed"]?.asBoolean ?: true
            user.map<String, Boolean>("calendarDone")[id.toString()] = completed
            json(mapOf("success" to true, "message" to if (completed) "Marked as watched" else "Marked as not watched"))
        }
    }

    private fun date(value: String?): LocalDate = runCatching { LocalDate.parse(value) }.getOrNull()
        ?: throw Refused(400, "A date is yyyy-MM-dd")

    private fun calendarId(body: JsonObject): Int = body["calendar_id"]?.asString?.toIntOrNull() ?: throw Refused(400, "calendar_id is required")

    private fun plan(): JsonObject = PlatformStandIn.data("calendar.json").asJsonObject

    /** The day of a reading plan entry's calendar_id (epoch day times ten), or null for another id. */
    private fun planDay(id: Int): LocalDate? = if (id in 1..899999 && id % 10 == 0) LocalDate.ofEpochDay(id / 10L) else null

    /** The videos of [user]'s calendar on [day], as the Video model: the plan's first, then the user's. */
    fun entries(user: User, day: LocalDate): List<Map<String, Any?>> {
        val plan = plan()
        val rotation = plan["plan"].asJsonArray.map { it.asInt }
        val done = user.map<String, Boolean>("calendarDone")
        val list = mutableListOf<Pair<Int, Int>>() // calendar id, video id
        if (rotation.isNotEmpty()) list += (day.toEpochDay() * 10).toInt() to rotation[Math.floorMod(day.toEpochDay(), rotation.size.toLong()).toInt()]
        user.list<Map<String, Any>>("calendar").toList().filter { it["date"] == day.toString() }
            .forEach { list += (it["calendar_id"] as Int) to (it["video_id"] as Int) }
        return list.mapIndexedNotNull { index, (calendarId, videoId) ->
            val video = Catalogue.video(videoId) ?: return@mapIndexedNotNull null
            val fromPlan = planDay(calendarId) != null
            mapOf(
                "order" to index + 1,
                "title" to video["title"].asString,
                "partner" to if (fromPlan) Catalogue.gsonMap(plan["partner"].asJsonObject) else null,
                "video_id" to videoId,
                "completed" to (done[calendarId.toString()] == true),
                "thumbnail" to video["thumbnail"].asString,
                "calendar_id" to calendarId,
                "description" to video["description"].asString,
                "duration_text" to Catalogue.durationText(video["duration"].asInt),
                "is_user_video" to !fromPlan,
            )
        }
    }
}
