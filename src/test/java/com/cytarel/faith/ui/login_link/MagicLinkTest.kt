/*
 * Tests the e-mailed sign-in link. A link is requested from the sign-in screen, and the inbox
 * screen then checks account/request/check until the link is confirmed on the platform. After that
 * the member's id, token and plans must be stored before home shows, and going back from the inbox
 * screen must stop the checking. The file also covers restoring Play purchases after sign-in. The
 * Billing log shows whether the store was asked, a user already in the Room purchase table is
 * skipped, and a purchase handed to the activity's listener is sent on to the platform. Each test
 * starts signed out, with multi-language off, and calls advance(5) wherever the inbox screen must
 * check again.
 */
package com.cytarel.faith.ui.login_link

import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.answersDelayed
import com.cytarel.faith.currentFragment
import com.cytarel.faith.roomController.RoomPurchaseUserModel
import com.cytarel.faith.roomController.RoomPurchaseUserRepository
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.login_register.advance
import com.cytarel.faith.ui.login_register.click
import com.cytarel.faith.ui.login_register.launchSignedOut
import com.cytarel.faith.ui.login_register.onHome
import com.cytarel.faith.ui.login_register.openSignIn
import com.cytarel.faith.ui.login_register.received
import com.cytarel.faith.ui.login_register.type
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import standin.Accounts
import standin.Analytics
import standin.Payments
import standin.PlatformStandIn
import standin.Subscriptions

/** J12 the e-mailed sign-in link, and J53 the Play purchases restored after it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class MagicLinkTest {
    /**
     * The address every test requests a link for; Accounts mails and confirms links by this
     * address.
     */
    private val member = "member@faith.example"
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        activity = launchSignedOut()
        // with several languages a member picks one after the link (J17); this deployment has one
        SharedPreferenceUtility.multi_language_required = "false"
    }

    /**
     * Goes from sign-in to the e-mail link screen, enters the address and taps next. It returns
     * once the inbox screen is current, and the checks start from there.
     */
    private fun requestLink(email: String) {
        activity.openSignIn()
        activity.click(R.id.email_link_login)
        waitFor { activity.currentFragment() is LoginThroughEmail }
        activity.type(R.id.et_email, email)
        activity.click(R.id.nextButton)
        waitFor { activity.currentFragment() is CheckInbox }
    }

    /**
     * Messages logged under the Billing tag, read to tell whether the store was asked.
     */
    private fun billingLog() = ShadowLog.getLogsForTag("Billing").map { it.msg }

    @Test
    fun theMailedLinkSignsInOnceItIsOpened() {
        // Grants plan 1 to user 1 in advance, so TemplateApplication.sub_id must later be ["1"].
        Subscriptions.grant(PlatformStandIn.user(1)!!, 1)
        requestLink(member)
        // Exactly one mail was sent to the address, and its kind is link.
        assertEquals("link", Accounts.mails(member).single()["kind"])
        Accounts.confirmMagicLink(member)
        // with the network's answers 150 ms late, the member's session token and plans are kept before home
        answersDelayed(150) {
            advance(5)
            waitFor { activity.onHome() }
        }
        assertEquals(1, SharedPreferenceUtility.userId)
        assertEquals(member, SharedPreferenceUtility.userEmail)
        assertFalse(SharedPreferenceUtility.guest!!)
        // the session token and plans of the member, as the e-mail sign-in keeps them
        waitFor { TemplateApplication.sub_id == listOf("1") }
        waitFor { PlatformStandIn.session(TemplateApplication.appToken)?.userId == 1 }
        waitFor { Analytics.events.any { it.kind == "install" && it.fields["user_email"] == member } }
        // J53: a user not yet in the purchase table has the store asked; here it is not there, so nothing is sent
        waitFor { billingLog().any { it.startsWith("store unavailable") } }
        assertTrue(received("vimeo/receipt/update").isEmpty())
    }

    @Test
    fun anUnopenedLinkKeepsTheAppWaiting() {
        // The guest's id before the request, which must stay unchanged while the link is unopened.
        val guest = SharedPreferenceUtility.userId
        requestLink(member)
        advance(5)
        advance(5)
        // Two advances must give at least three checks, and every check carries request id 1.
        waitFor { received("account/request/check").size >= 3 }
        assertTrue(activity.currentFragment() is CheckInbox)
        assertEquals(guest, SharedPreferenceUtility.userId)
        assertTrue(received("account/request/check").all { it.query["id"] == "1" })
    }

    @Test
    fun backFromTheInboxScreenStopsWaitingForTheLink() {
        val guest = SharedPreferenceUtility.userId
        requestLink(member)
        waitFor { received("account/request/check").isNotEmpty() }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment() is LoginThroughEmail }
        Accounts.confirmMagicLink(member)
        advance(5)
        advance(5)
        Thread.sleep(500) // a check the poll would send has time to come back
        waitFor { true }
        // Only the check sent before going back exists. Confirming the link afterwards signs
        // nobody in.
        assertEquals(1, received("account/request/check").size)
        assertEquals(guest, SharedPreferenceUtility.userId)
    }

    @Test
    fun aUserInThePurchaseTableIsNotRestoredAgain() {
        val repository = RoomPurchaseUserRepository(activity)
        // Puts user 1 into the purchase table and waits until Room's LiveData shows it, so the row
        // exists before the link is requested.
        repository.insertTask("1")
        var stored: List<RoomPurchaseUserModel>? = null
        repository.getTasks()!!.observe(activity, Observer { stored = it })
        waitFor { stored?.any { it.purchaseUserID == "1" } == true }

        requestLink(member)
        // The check inbox screen loads the purchase table from Room in the background and decides on billing
        // from what has arrived when the link is confirmed: a user opens the mail after it is there.
        val inbox = activity.currentFragment() as CheckInbox
        // Waits until the inbox screen's own copy of the table holds the user, because billing is
        // decided from that copy when the link is confirmed.
        waitFor { inbox.latestSearchlist?.any { it.purchaseUserID == "1" } == true }
        Accounts.confirmMagicLink(member)
        advance(5)
        waitFor { activity.onHome() }
        // An empty Billing log means the store was never asked.
        assertTrue(billingLog().isEmpty())
    }

    @Test
    fun aPurchaseTheStoreReportsIsSentToThePlatform() {
        requestLink(member)
        Accounts.confirmMagicLink(member)
        advance(5)
        waitFor { activity.onHome() }

        // the test answers as the store would for a bought monthly plan
        Payments.confirmReceipt("play-token-1")
        // Built from the order JSON and a signature string. Its purchaseToken matches the receipt
        // confirmed above, so the platform accepts it.
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"com.redeemtv","productId":"faith_monthly","purchaseTime":1,"purchaseState":0,"purchaseToken":"play-token-1"}""",
            "signature"
        )
        // Calls the activity's billing listener directly with an OK result and this one purchase.
        activity.purchasesUpdatedListener.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase)
        )
        waitFor { Subscriptions.held(PlatformStandIn.user(1)!!).isNotEmpty() }
        val sent = received("vimeo/receipt/update").single()
        assertEquals("play-token-1", sent.json()["receipt"].asString)
        assertEquals("faith_monthly", sent.json()["sku"].asString)
        // The receipt update carries the store token and product id in its JSON body, and the
        // member's id in the uid header.
        assertEquals("1", sent.headers["uid"])
        assertEquals(1, Subscriptions.held(PlatformStandIn.user(1)!!).single()["sub_id"])
    }
}
