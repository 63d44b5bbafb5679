// Accounts area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here: guests, session tokens, sign-in and the devices a user is signed in on. The accounts of
// users.json are there from the start (seed), among them every member of the community tree's seed
// (initial-data.json of the firebase-database stand-in), so the ids handed out never clash with
// them; mail the platform would send (one-time codes, sign-in links, password resets) is kept in
// mails() instead. As the platform does, it keeps each member's community entry users/{id} (name,
// image; the app only reads it): registering a member (e-mail or social) writes it.
//
// Answers the app acts on: account/login answers 200 (signed in), 201 (the e-mail is not verified
// yet: a one-time code was mailed; data[0].user_id names the user) or 202 with a message (malformed
// e-mail, unknown e-mail or wrong password). account/register answers 201 (code mailed: verify it)
// when the config's REGISTRATION_OTP_REQUIRED is "true" and the account is an e-mail one (the app
// sends "verified" with every registration, so it proves nothing about the e-mail), else 200;
// 202 with a message for a malformed e-mail, a missing password or an e-mail already registered.
// account/otp/verify (uid header, otp query) answers 200 or 202 "Invalid code"; a code lasts 10
// minutes. Social sign-in (account/social/loginWithoutCode) answers 200 for a known Google or
// Facebook id, 204 when the e-mail belongs to an account not linked to it (ask to link:
// account/social/link), 203 when there is no such account (register). The magic link:
// account/request/send mails a link for a registered e-mail (200, data.id = the user's id; 404
// otherwise); account/request/check?id=<user id> answers data.login_status "2" while the link is not
// confirmed (a test confirms it with confirmMagicLink(email), as the click in the mail would), "1"
// once it is (with new_access_token, a session for the user), "0" when this device is beyond the
// device limit.
//
// Devices: signing in (login, code, social, link, magic link; and account/authenticate for a
// signed-in uid) adds the dev_id to the user's devices; a user may use the app's device_limit
// (apps.json, 2) devices, or the largest limit of the plans they hold. A further device still signs
// in, but subscription/user answers it forcibleLogout (the app's device-limit alert); account/logout
// signs this device out, account/logoutall every device of the user, after which the others'
// subscription/user answers session_expired.
package standin

import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object Accounts : Area {
    enum class DeviceState { SIGNED_IN, BEYOND_LIMIT, SIGNED_OUT }

    private val emailFormat = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private const val CODE_MINUTES = 10L

    override fun seed() {
        for (account in PlatformStandIn.objects("users.json")) {
            val id = account["id"].asInt
            if (PlatformStandIn.user(id) != null) continue
            PlatformStandIn.newUser(Catalogue.gsonMap(account) + mapOf("id" to id, "guest" to false))
        }
    }

    override fun register(routes: Routes) {
        routes.post("account/register/guest") { call ->
            val device = call.header("dev_id")?.takeIf { it.isNotBlank() } ?: throw Refused(400, "dev_id is required")
            val guest = PlatformStandIn.guest(device)
            json(mapOf("success" to true, "message" to "Guest ${guest.id} registered", "user_id" to guest.id))
        }

        routes.get("account/authenticate") { call ->
            val app = PlatformStandIn.app(call.query("app_key"), call.query("app_bundle_id"))
                ?: throw Refused(401, "Unknown app key or bundle id")
            val uid = call.header("uid")?.toIntOrNull()?.takeIf { it != 0 }
            val user = uid?.let { PlatformStandIn.user(it) ?: throw Refused(401, "Unknown user $it") }
            if (user != null && !user.guest) signIn(user, call.device)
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

        routes.get("account/login") { call ->
            val email = call.query("user_email").orEmpty().trim()
            val password = call.query("password").orEmpty()
            if (!emailFormat.matches(email)) return@get soft("Please enter a valid e-mail address")
            val user = byEmail(email)
            if (user == null || user.fields["password"] == null || user.fields["password"] != password)
                return@get soft("Invalid e-mail or password")
            call.query("language_id")?.takeIf { language(it) != null }?.let { user.fields["language_id"] = it }
            if (user.fields["verified"] != true) {
                mailCode(user)
                return@get signedIn(user, 201, "Your e-mail is not verified yet. We sent you a code.")
            }
            signIn(user, call.device)
            signedIn(user, 200, "Signed in")
        }

        routes.post("account/register") { call ->
            val body = call.json()
            val email = body.string("user_email").trim()
            val password = body.string("password")
            if (!emailFormat.matches(email)) return@post registerAnswer(202, "Please enter a valid e-mail address", null)
            if (password.isEmpty() && body.string("login_type").ifEmpty { "email" } == "email")
                return@post registerAnswer(202, "Please enter a password", null)
            val user = synchronized(this) {
                if (byEmail(email) != null) null
                else PlatformStandIn.newUser(mapOf(
                    "guest" to false, "email" to email, "password" to password.ifEmpty { null },
                    "first_name" to body.string("first_name"), "last_name" to body.string("last_name"),
                    "phone" to body.string("phone"), "login_type" to body.string("login_type").ifEmpty { "email" },
                    "facebook_id" to body.string("facebook_id").ifEmpty { null }, "google_id" to body.string("google_id").ifEmpty { null },
                    "language_id" to body.string("language_id").takeIf { language(it) != null },
                    "verified" to (body.string("verified") == "true" || body.string("verified") == "1"),
                ))
            } ?: return@post registerAnswer(202, "An account with this e-mail already exists", null)
            keepCommunityEntry(user)
            val otpRequired = (PlatformStandIn.data("config.json").asJsonObject["REGISTRATION_OTP_REQUIRED"]?.asString == "true")
            if (otpRequired && body.string("login_type").ifEmpty { "email" } == "email") {
                user.fields["verified"] = false
                mailCode(user)
                registerAnswer(201, "We sent a code to $email", user)
            } else {
                user.fields["verified"] = true
                signIn(user, call.device)
                registerAnswer(200, "Registered", user)
            }
        }

        routes.get("account/otp/verify") { call ->
            val user = call.header("uid")?.toIntOrNull()?.let { PlatformStandIn.user(it) } ?: return@get soft("Unknown user")
            val code = call.query("otp").orEmpty().trim()
            val issued = PlatformStandIn.sharedMap<Int, Map<String, Any>>("codes")[user.id]
            val valid = issued != null && issued["code"] == code &&
                System.currentTimeMillis() - (issued["issued"] as Long) < CODE_MINUTES * 60_000
            if (!valid) return@get soft("Invalid code")
            PlatformStandIn.sharedMap<Int, Map<String, Any>>("codes").remove(user.id)
            user.fields["verified"] = true
            signIn(user, call.device)
            signedIn(user, 200, "Your e-mail is verified")
        }

        routes.get("account/otp/resend") { call ->
            val user = call.header("uid")?.toIntOrNull()?.let { PlatformStandIn.user(it) }
                ?: return@get json(mapOf("success" to false, "message" to "Unknown user"), 202)
            if (user.fields["verified"] == true) return@get json(mapOf("success" to false, "message" to "Your e-mail is already verified"), 202)
            mailCode(user)
            json(mapOf("success" to true, "message" to "We sent a new code to ${user.email}"))
        }

        routes.get("account/passwordReset") { call ->
            val email = call.query("user_email").orEmpty().trim()
            val user = if (emailFormat.matches(email)) byEmail(email) else null
            if (user == null) return@get json(mapOf("success" to false, "message" to "This e-mail is not registered"))
            val token = java.util.UUID.randomUUID().toString()
            mail(email, "reset", "Reset your password: https://faith.example/reset?token=$token", token)
            json(mapOf("success" to true, "message" to "We sent a link to reset your password to $email"))
        }

        routes.post("account/request/send") { call ->
            val email = call.json().string("email").trim()
            val user = (if (emailFormat.matches(email)) byEmail(email) else null)
                ?: throw Refused(404, "This e-mail is not registered")
            val links = PlatformStandIn.sharedMap<Int, MutableMap<String, Any>>("magicLinks")
            val id = PlatformStandIn.next("magicLink")
            links[user.id] = ConcurrentHashMap(mapOf("id" to id, "status" to "pending", "email" to email))
            mail(email, "link", "Sign in to Faith: https://faith.example/login-link/$id", id.toString())
            json(mapOf("success" to true, "message" to "We sent a sign-in link to $email", "data" to mapOf("id" to user.id)))
        }

        routes.get("account/request/check") { call ->
            val userId = call.query("id")?.toIntOrNull() ?: throw Refused(400, "id is required")
            val user = PlatformStandIn.user(userId) ?: throw Refused(404, "Unknown user $userId")
            val link = PlatformStandIn.sharedMap<Int, MutableMap<String, Any>>("magicLinks")[userId]
                ?: throw Refused(404, "No sign-in link was sent to this user")
            val data = mutableMapOf<String, Any?>("code" to 200, "check_login_link_id" to link["id"],
                "username" to name(user), "publisher_id" to PlatformStandIn.objects("apps.json").first()["pubid"].asString,
                "is_account_deleted" to false, "is_accounted_banned" to false, "is_parental_control_on" to false,
                "isAccessTokenRenewed" to false, "new_access_token" to null, "login_status" to "2")
            if (link["status"] == "confirmed") {
                signIn(user, call.device)
                if (deviceState(user, call.device) == DeviceState.BEYOND_LIMIT) data["login_status"] = "0"
                else {
                    val app = PlatformStandIn.objects("apps.json").first()["package"].asString
                    data["login_status"] = "1"
                    data["isAccessTokenRenewed"] = true
                    data["new_access_token"] = PlatformStandIn.issue(app, user).token
                    data["user_id"] = user.id
                }
            }
            json(mapOf("success" to true, "message" to "Sign-in link ${link["status"]}", "data" to data))
        }

        routes.post("account/social/loginWithoutCode") { call ->
            val body = call.json()
            val google = body.string("google_id").ifEmpty { null }
            val facebook = body.string("facebook_id").ifEmpty { null }
            val email = body.string("email").trim()
            if (google == null && facebook == null) return@post soft("A Google or Facebook account is required")
            val known = PlatformStandIn.users().firstOrNull { !it.guest &&
                ((google != null && it.fields["google_id"] == google) || (facebook != null && it.fields["facebook_id"] == facebook)) }
            if (known != null) {
                signIn(known, call.device)
                return@post signedIn(known, 200, "Signed in")
            }
            if (email.isNotEmpty() && byEmail(email) != null) return@post Answer(204, ByteArray(0), "application/json")
            json(mapOf("status" to 203, "success" to false, "message" to "No account with this e-mail: please register"), 203)
        }

        routes.post("account/social/link") { call ->
            val body = call.json()
            val user = byEmail(body.string("email").trim()) ?: return@post soft("No account with this e-mail")
            body.string("google_id").ifEmpty { null }?.let { user.fields["google_id"] = it }
            body.string("facebook_id").ifEmpty { null }?.let { user.fields["facebook_id"] = it }
            body.string("language_id").takeIf { language(it) != null }?.let { user.fields["language_id"] = it }
            user.fields["verified"] = true
            signIn(user, call.device)
            signedIn(user, 200, "Your accounts are linked")
        }

        routes.post("user/update") { call ->
            val user = call.user()
            if (user.guest) throw Refused(403, "Sign in first")
            val password = call.json().string("password")
            if (password.length < 6) return@post json(mapOf("status" to 202, "success" to false, "message" to "A password has at least 6 characters"), 202)
            user.fields["password"] = password
            json(mapOf("status" to 200, "success" to true, "message" to "Your password is saved"))
        }

        routes.get("account/logout") { call ->
            val user = call.user()
            user.list<String>("devices").remove(call.device)
            json(mapOf("status" to 200, "success" to true, "message" to "Signed out"))
        }

        routes.get("account/logoutall") { call ->
            val user = call.user()
            user.list<String>("devices").clear()
            json(mapOf("status" to 200, "success" to true, "message" to "Signed out on every device"))
        }

        routes.post("user/language/update") { call ->
            val user = call.user()
            val id = call.json().string("language_id")
            if (language(id) == null) return@post json(mapOf("success" to false, "message" to "No language $id"), 404)
            user.fields["language_id"] = id
            json(mapOf("success" to true, "message" to "Language changed to ${language(id)!!["language_name"].asString}"))
        }

        routes.post("user/code/generate") { call ->
            val user = call.user()
            if (user.guest) return@post json(mapOf("code" to 0, "success" to false, "message" to "Sign in first"))
            val codes = PlatformStandIn.sharedMap<Int, Map<String, Any>>("tvCodes")
            val code = synchronized(codes) {
                generateSequence { (100000..999999).random() }.first { it !in codes }
                    .also { codes[it] = mapOf("user" to user.id, "issued" to System.currentTimeMillis()) }
            }
            json(mapOf("code" to code, "success" to true, "message" to "Enter this code on your TV within $CODE_MINUTES minutes"))
        }
    }

    /** A language of languages.json by its id. */
    fun language(id: String): JsonObject? =
        PlatformStandIn.objects("languages.json").firstOrNull { it["language_id"].asString == id }

    fun byEmail(email: String): User? =
        PlatformStandIn.users().firstOrNull { !it.guest && it.email.equals(email, ignoreCase = true) }

    /** For tests: every mail sent to [email], oldest first (kind: code, link, reset; text; code). */
    fun mails(email: String): List<Map<String, String>> =
        PlatformStandIn.sharedList<Map<String, String>>("mails").toList().filter { it["to"].equals(email, ignoreCase = true) }

    /** For tests: the one-time code last mailed to [email], as the mail would show it. */
    fun otp(email: String): String? = mails(email).lastOrNull { it["kind"] == "code" }?.get("code")

    /** For tests: confirms the sign-in link last mailed to [email], as a click on it would. */
    fun confirmMagicLink(email: String) {
        val user = byEmail(email) ?: error("No account $email")
        val link = PlatformStandIn.sharedMap<Int, MutableMap<String, Any>>("magicLinks")[user.id] ?: error("No link was sent to $email")
        link["status"] = "confirmed"
    }

    /** For tests: the user a TV sign-in code was made for (null when unknown or expired). */
    fun tvCodeUser(code: Int): User? {
        val issued = PlatformStandIn.sharedMap<Int, Map<String, Any>>("tvCodes")[code] ?: return null
        if (System.currentTimeMillis() - (issued["issued"] as Long) > CODE_MINUTES * 60_000) return null
        return PlatformStandIn.user(issued["user"] as Int)
    }

    /** Where [device] stands for [user]: signed in, beyond the device limit, or signed out since. */
    fun deviceState(user: User, device: String): DeviceState {
        if (user.guest) return DeviceState.SIGNED_IN
        val at = user.list<String>("devices").indexOf(device)
        return when {
            at < 0 -> DeviceState.SIGNED_OUT
            at >= deviceLimit(user) -> DeviceState.BEYOND_LIMIT
            else -> DeviceState.SIGNED_IN
        }
    }

    fun deviceLimit(user: User): Int = (listOf(PlatformStandIn.objects("apps.json").first()["device_limit"].asInt) +
        Subscriptions.held(user).map { Subscriptions.plan(it["sub_id"] as Int)["device_limit"].asInt }).max()

    private fun signIn(user: User, device: String) {
        val devices = user.list<String>("devices")
        synchronized(devices) { if (device !in devices) devices += device }
    }

    private fun name(user: User) = listOf(user.fields["first_name"], user.fields["last_name"])
        .filterIsInstance<String>().filter { it.isNotBlank() }.joinToString(" ")

    /**
     * The member's entry users/{id} in the community tree (the firebase-database stand-in's, of
     * this app process), with the name and image the app shows by it; the app only reads it.
     */
    private fun keepCommunityEntry(user: User) {
        val image = user.fields["image"] as String?
            ?: PlatformStandIn.address(PlatformStandIn.objects("apps.json").first()["member_image"].asString)
        FirebaseDatabase.getInstance().getReference("users").child(user.id.toString())
            .updateChildren(mapOf("name" to name(user), "image" to image))
    }

    private fun mailCode(user: User) {
        val code = "%04d".format((0..9999).random())
        PlatformStandIn.sharedMap<Int, Map<String, Any>>("codes")[user.id] = mapOf("code" to code, "issued" to System.currentTimeMillis())
        mail(user.email!!, "code", "Your Faith code is $code", code)
    }

    private fun mail(to: String, kind: String, text: String, code: String) {
        PlatformStandIn.sharedList<Map<String, String>>("mails") += mapOf("to" to to, "kind" to kind, "text" to text, "code" to code)
    }

    private fun soft(message: String) = json(mapOf("status" to 202, "success" to false, "message" to message), 202)

    private fun signedIn(user: User, status: Int, message: String): Answer {
        val held = Subscriptions.held(user)
        return json(mapOf("status" to status, "success" to true, "message" to message, "data" to listOf(mapOf(
            "user_id" to user.id, "first_name" to name(user), "user_email" to user.email, "phone" to user.fields["phone"],
            "user_image" to user.fields["image"], "validity" to held.isNotEmpty(), "login_type" to user.fields["login_type"],
            "expiry_date" to held.maxOfOrNull { it["valid_to"] as String },
        ))), status)
    }

    private fun registerAnswer(status: Int, message: String, user: User?) = json(mapOf(
        "userid" to (user?.id ?: 0), "message" to message,
        "data" to listOfNotNull(user?.let { mapOf("user_id" to it.id, "user_name" to name(it)) }),
    ), status)

    private fun JsonObject.string(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
}
