// Payments area of the stand-in for the platform API (see PlatformStandIn.kt), which can't be had
// here. The payment page and the store are billing hosts and are not rebuilt: nothing is paid
// unless a test's own call says so.
//
// subscription/token/create issues a payment token to the user. The payment page (the config's
// ANDROID_PAYMENT_URL, billing/pay?token=<token>&subscriptionData=<plan id>, &vd=<plan id> or
// &ed=<event id>) redirects to the config's ANDROID_PAYMENT_FAILED_URL, unless markPaid(token) was
// called: then the plan (the one markPaid names, else subscriptionData, vd, or the event's first
// plan for ed) becomes the token's user's (paid by stripe) and it redirects to
// ANDROID_PAYMENT_SUCCESS_URL; a token pays once. billing/success and billing/failed are plain
// pages. vimeo/receipt/update {receipt, sub_id} records a store receipt; it gives the plan only when
// confirmReceipt(receipt) was called (paid by android-in-app), else answers success false.
package standin

import java.util.UUID

object Payments : Area {
    override fun register(routes: Routes) {
        routes.post("subscription/token/create") { call ->
            val user = call.user()
            val token = "pay-" + UUID.randomUUID()
            tokens()[token] = java.util.concurrent.ConcurrentHashMap(mapOf<String, Any>("user" to user.id, "paid" to false, "used" to false,
                "issued" to System.nanoTime()))
            json(mapOf("success" to true, "message" to "Payment token issued", "data" to token))
        }

        routes.on(Host.API, "GET", "billing/pay") { call ->
            val config = PlatformStandIn.absolute(PlatformStandIn.data("config.json")).asJsonObject
            val failed = config["ANDROID_PAYMENT_FAILED_URL"].asString
            val purchase = call.query("token")?.let { tokens()[it] } ?: return@on redirect(failed)
            val plan = purchase["plan"] as Int? ?: call.query("subscriptionData")?.toIntOrNull() ?: call.query("vd")?.toIntOrNull()
                ?: call.query("ed")?.toIntOrNull()?.let { Events.event(it) }?.let { Events.plansOf(it).firstOrNull() }
                ?: return@on redirect(failed)
            val user = PlatformStandIn.user(purchase["user"] as Int) ?: return@on redirect(failed)
            synchronized(purchase) {
                if (purchase["paid"] != true || purchase["used"] == true) return@on redirect(failed)
                Subscriptions.grant(user, plan, mode = "stripe")
                purchase["used"] = true
            }
            redirect(config["ANDROID_PAYMENT_SUCCESS_URL"].asString)
        }

        routes.on(Host.API, "GET", "billing/success") { html(MediaFiles.page("Payment received", listOf("Thank you. Your plan is active."))) }

        routes.on(Host.API, "GET", "billing/failed") { html(MediaFiles.page("Payment not completed", listOf("Nothing was charged. Please try again."))) }

        routes.post("vimeo/receipt/update") { call ->
            val user = call.header("uid")?.toIntOrNull()?.let { PlatformStandIn.user(it) } ?: throw Refused(401, "No user")
            val body = call.json()
            val receipt = listOf("receipt", "purchase_token", "purchaseToken", "receiptid").firstNotNullOfOrNull { body[it]?.takeIf { v -> !v.isJsonNull }?.asString }
                ?: throw Refused(400, "receipt is required")
            val plan = body["sub_id"]?.asString?.toIntOrNull()
                ?: body["sku"]?.asString?.let { sku -> Subscriptions.plans().firstOrNull { it["android_sku"].asString == sku }?.get("sub_id")?.asInt }
                ?: throw Refused(400, "sub_id or sku is required")
            Subscriptions.plan(plan)
            val receipts = PlatformStandIn.sharedMap<String, MutableMap<String, Any>>("receipts")
            val entry = receipts.getOrPut(receipt) { java.util.concurrent.ConcurrentHashMap(mapOf<String, Any>("confirmed" to false, "used" to false)) }
            synchronized(entry) {
                if (entry["confirmed"] != true) return@post json(mapOf("success" to false, "message" to "The store has not confirmed this purchase"))
                if (entry["used"] == true) return@post json(mapOf("success" to false, "message" to "This receipt was used already"))
                Subscriptions.grant(user, plan, mode = "android-in-app")
                entry["used"] = true
            }
            json(mapOf("success" to true, "message" to "Your ${Subscriptions.plan(plan)["subscription_name"].asString} plan is active"))
        }
    }

    private fun tokens() = PlatformStandIn.sharedMap<String, MutableMap<String, Any>>("paymentTokens")

    /**
     * For tests: marks the purchase of payment token [token] paid, as the billing host would, for
     * [planId] when the buyer picked one on the page (else the plan the page was opened for).
     */
    fun markPaid(token: String, planId: Int? = null) {
        val purchase = tokens()[token] ?: error("No payment token $token")
        planId?.let { Subscriptions.plan(it); purchase["plan"] = it }
        purchase["paid"] = true
    }

    /** For tests: the payment tokens issued to [user], oldest first. */
    fun tokensOf(user: User): List<String> =
        tokens().filter { it.value["user"] == user.id }.entries.sortedBy { it.value["issued"] as Long }.map { it.key }

    /** For tests: confirms a store receipt, as the store would. */
    fun confirmReceipt(receipt: String) {
        PlatformStandIn.sharedMap<String, MutableMap<String, Any>>("receipts")
            .getOrPut(receipt) { java.util.concurrent.ConcurrentHashMap(mapOf<String, Any>("confirmed" to false, "used" to false)) }["confirmed"] = true
    }
}
