// Subscriptions area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be
// had here: the plans (plans.json) and what each user holds. Payment is a billing host and is not
// rebuilt: every user holds nothing until a test's own call gives one a plan, either grant() or a
// purchase that Payments.markPaid() marked paid (Payments.kt).
//
// subscription/user lists the user's plans still in force, with forcibleLogout when the device
// asking is beyond the user's device limit and session_expired when the user's devices were all
// signed out since (Accounts.kt). subscription/active?video_id lists the plans that unlock a video
// (all plans for 0); subscription/video?video_id the ids of those plans (none for a free video).
// subscription/cancel stops the renewal of a plan paid by stripe, paypal, hipay or ios-in-app
// (the modes the app lets cancel); a plan bought in the Play store is cancelled there, so it is
// refused (success false); the plan stays in force until its end.
package standin

import com.google.gson.JsonObject
import java.time.LocalDate

object Subscriptions : Area {
    private val cancellable = setOf("stripe", "paypal", "hipay", "ios-in-app")

    override fun register(routes: Routes) {
        routes.get("subscription/user") { call ->
            val user = call.user()
            val held = held(user)
            val device = Accounts.deviceState(user, call.device)
            json(mapOf(
                "success" to true,
                "message" to "${held.size} subscription(s)",
                "data" to held.map { it + plan(it["sub_id"] as Int).entrySet().filter { (k, _) -> k in modelFields }.associate { (k, v) -> k to v } },
                "forcibleLogout" to (device == Accounts.DeviceState.BEYOND_LIMIT),
                "login_needed" to user.guest,
                "session_expired" to (device == Accounts.DeviceState.SIGNED_OUT),
                "user_status" to if (user.guest) "guest" else "active",
            ))
        }

        routes.get("subscription/active") { call ->
            call.session()
            val videoId = call.query("video_id")?.toIntOrNull() ?: 0
            val plans = if (videoId == 0) plans().map { it["sub_id"].asInt }
            else (Catalogue.video(videoId) ?: throw Refused(404, "No video $videoId")).let { Catalogue.plansOf(it) }
            json(mapOf("success" to true, "message" to "${plans.size} plan(s)", "data" to plans.map { id ->
                val plan = plan(id)
                mapOf("subscription_id" to id, "subscription_name" to plan["subscription_name"].asString,
                    "subscription_type_name" to plan["subscription_type_name"].asString,
                    "description" to plan["description"].asString, "features" to plan["features"].asJsonArray.map { it.asString },
                    "price" to plan["price"].asString, "symbol" to plan["symbol"].asString, "currency" to plan["currency"].asString)
            }))
        }

        routes.get("subscription/video") { call ->
            call.session()
            val videoId = call.query("video_id")?.toIntOrNull() ?: throw Refused(400, "video_id is required")
            val video = Catalogue.video(videoId) ?: throw Refused(404, "No video $videoId")
            json(mapOf("success" to true, "message" to "Plans of video $videoId",
                "data" to Catalogue.plansOf(video).map { mapOf("subscription_id" to it.toString()) }))
        }

        routes.post("subscription/cancel") { call ->
            val user = call.user()
            val subId = call.json()["sub_id"]?.asString?.toIntOrNull() ?: throw Refused(400, "sub_id is required")
            val list = user.list<MutableMap<String, Any>>("subscriptions")
            val held = synchronized(list) { list.firstOrNull { it["sub_id"] == subId && active(it) } }
            val message = when {
                held == null -> "You do not hold this subscription"
                held["cancel_status"] == true -> "This subscription is already cancelled"
                held["mode_of_payment"] !in cancellable -> "This subscription is cancelled in the store it was bought in"
                else -> { held["cancel_status"] = true; "Your subscription is cancelled. It stays in force until ${held["valid_to"]}." }
            }
            json(mapOf("success" to (held?.get("cancel_status") == true && message.startsWith("Your")), "message" to message))
        }
    }

    private val modelFields = setOf("subscription_name", "subscription_type_id", "subscription_type_name", "price", "symbol",
        "device_limit", "tv_flag", "should_chromecast")

    fun plans(): List<JsonObject> = PlatformStandIn.objects("plans.json")

    fun plan(id: Int): JsonObject = plans().firstOrNull { it["sub_id"].asInt == id } ?: throw Refused(404, "No plan $id")

    /** A plan as the show and episode lists name it (Subscriptions model). */
    fun planView(id: Int): Map<String, Any?> {
        val plan = plan(id)
        return mapOf("subscription_id" to id.toString(), "subscription_name" to plan["subscription_name"].asString,
            "subscription_text" to plan["subscription_text"].asString, "subscription_type" to plan["subscription_type"].asString,
            "subscription_type_id" to plan["subscription_type_id"].asInt, "price" to plan["price"].asString,
            "currency" to plan["currency"].asString, "symbol" to plan["symbol"].asString,
            "paypal_keyword" to plan["paypal_keyword"].asString, "ios_keyword" to plan["ios_keyword"].asString)
    }

    private fun active(held: Map<String, Any>): Boolean = LocalDate.parse(held["valid_to"] as String) >= LocalDate.now()

    /** The subscriptions [user] holds that are still in force. */
    fun held(user: User): List<Map<String, Any>> = user.list<Map<String, Any>>("subscriptions").toList().filter { active(it) }

    /** Whether [user] may watch what [plans] unlock: anything when there are none, else one of them held. */
    fun holds(user: User?, plans: List<Int>): Boolean =
        plans.isEmpty() || (user != null && held(user).any { it["sub_id"] in plans })

    /** For tests (and a purchase marked paid): gives [user] the plan [planId] from today, paid by [mode]. */
    fun grant(user: User, planId: Int, days: Long = plan(planId)["days"].asLong, mode: String = "stripe") {
        plan(planId)
        val list = user.list<MutableMap<String, Any>>("subscriptions")
        synchronized(list) {
            list += java.util.concurrent.ConcurrentHashMap(mapOf<String, Any>("sub_id" to planId, "user_subscription_id" to list.size + 1,
                "mode_of_payment" to mode, "receiptid" to "$mode-${user.id}-${list.size + 1}", "cancel_status" to false, "isfromtv" to "0",
                "valid_from" to LocalDate.now().toString(), "valid_to" to LocalDate.now().plusDays(days).toString()))
        }
    }
}
