// Accounts area of the platform stand-in (see PlatformStandIn.kt): guests and session tokens.
// account/register/guest gives each device one guest (the same one when it registers again);
// account/authenticate issues a session token to an app whose key and bundle id apps.json lists,
// for the user the uid header names (a known one) or, while there is none, for the app alone.
package standin

import com.google.gson.JsonObject

object Accounts : Area {
    override fun register(routes: Routes) {
        routes.post("v1/account/register/guest") { call ->
            val device = call.header("dev_id")?.takeIf { it.isNotBlank() } ?: throw Refused(400, "dev_id is required")
            val guest = PlatformStandIn.guest(device)
            json(mapOf("success" to true, "message" to "Guest ${guest.id} registered", "user_id" to guest.id))
        }

        routes.get("v1/account/authenticate") { call ->
            val app = PlatformStandIn.app(call.query("app_key"), call.query("app_bundle_id"))
                ?: throw Refused(401, "Unknown app key or bundle id")
            val uid = call.header("uid")?.toIntOrNull()?.takeIf { it != 0 }
            val user = uid?.let { PlatformStandIn.user(it) ?: throw Refused(401, "Unknown user $it") }
            val session = PlatformStandIn.issue(app["package"].asString, user)
            val languageId = user?.fields?.get("language_id") as String? ?: app["language_id"].asString
            json(mapOf(
                "success" to true,
                "token" to session.token,
                "application_id" to app["application_id"].asString,
                "password_exists" to (user?.fields?.get("password") != null),
                "language_id" to languageId,
                "user_language" to language(languageId),
                "user_image" to user?.fields?.get("image"),
            ) + app["ads"].asJsonObject.entrySet().associate { (name, value) -> name to value.asString })
        }
    }

    /** A language of languages.json by its id. */
    fun language(id: String): JsonObject? =
        PlatformStandIn.data("languages.json").asJsonArray.map { it.asJsonObject }.firstOrNull { it["language_id"].asString == id }
}
