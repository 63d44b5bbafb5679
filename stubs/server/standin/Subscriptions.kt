// Subscriptions area of the platform stand-in (see PlatformStandIn.kt): what a user holds.
// Payment is a billing host and is not rebuilt here: every user holds nothing until a test's own
// call to grant() gives one a plan of plans.json. subscription/user lists the user's plans.
package standin

import com.google.gson.JsonObject
import java.time.LocalDate

object Subscriptions : Area {
    override fun register(routes: Routes) {
        routes.get("v1/subscription/user") { call ->
            val user = call.user()
            val held = user.list<Map<String, Any>>("subscriptions").toList()
            json(mapOf(
                "success" to true,
                "message" to "${held.size} subscription(s)",
                "data" to held.map { it + plan(it["sub_id"] as Int).entrySet().associate { (k, v) -> k to v } },
                "forcibleLogout" to false,
                "login_needed" to user.guest,
                "session_expired" to false,
                "user_status" to if (user.guest) "guest" else "active",
            ))
        }
    }

    /** For tests only: gives [user] the plan [planId] of plans.json from today for [days] days. */
    fun grant(user: User, planId: Int, days: Long = 30) {
        plan(planId)
        val list = user.list<Map<String, Any>>("subscriptions")
        list += mapOf("sub_id" to planId, "user_subscription_id" to list.size + 1, "mode_of_payment" to "test",
            "receiptid" to "test-${user.id}-${list.size + 1}", "cancel_status" to false, "isfromtv" to "0",
            "valid_from" to LocalDate.now().toString(), "valid_to" to LocalDate.now().plusDays(days).toString())
    }

    fun plan(id: Int): JsonObject = PlatformStandIn.data("plans.json").asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["sub_id"].asInt == id } ?: throw Refused(404, "No plan $id")
}
