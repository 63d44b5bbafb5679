/*
 * Checks the Premium screen opened from the drawer. Each test grants plans to the signed-in member
 * through Subscriptions, opens the screen, then reads the subscription rows, the cancel button and
 * the dialogs. The @Before launch signs in before every test, so grants come after it but before
 * openPremium. rows forces a measure and layout so the RecyclerView attaches its children. expiry
 * builds the expected date text from today in the device locale.
 */
package com.cytarel.faith.ui.premium

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.currentFragment
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.login_register.received
import com.cytarel.faith.ui.subscribe.dialogSaying
import com.cytarel.faith.ui.subscribe.launchMember
import com.cytarel.faith.ui.subscribe.member
import com.cytarel.faith.ui.account.tapDrawerRow
import com.cytarel.faith.ui.subscribe.texts
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.PlatformStandIn
import standin.Subscriptions
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** J52 my subscriptions from the drawer: the plans with their expiry, and cancelling one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class MySubscriptionsTest {
    private lateinit var activity: MainActivity

    /**
     * Runs before every test, so activity is set before any helper uses it.
     */
    @Before
    fun signIn() {
        activity = launchMember()
    }

    private fun openPremium(): PremiumFragment {
        activity.tapDrawerRow(R.id.ll_premium)
        waitFor { activity.currentFragment() is PremiumFragment }
        return activity.currentFragment() as PremiumFragment
    }

    /**
     * Waits for count items, then measures at 1080 wide and up to 2000 tall and lays out, so the
     * rows exist as children without a real window pass. Rows below 2000 px would be missing.
     */
    private fun PremiumFragment.rows(count: Int): List<View> {
        val list = requireView().requireViewById<RecyclerView>(R.id.rv_subscription)
        waitFor { list.adapter!!.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun PremiumFragment.cancelButton() = requireView().requireViewById<Button>(R.id.btn_cancel)

    /**
     * With days 30, the date thirty days from today is formatted as an abbreviated month, a
     * two-digit day and the year, matching the rows' Valid till text.
     */
    private fun expiry(days: Long) = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault()))

    @Test
    fun aMemberSeesTheirPlansAndCancelsOne() {
        // Two grants give two rows. The first row is the one Cancel acts on, and its cancel
        // request carries sub_id 1.
        Subscriptions.grant(member(), 1)
        Subscriptions.grant(member(), 3)
        val premium = openPremium()
        val rows = premium.rows(2)
        assertEquals(listOf("Monthly", "$4.99", "Monthly", "Valid till ${expiry(30)}"), texts(rows[0]))
        assertEquals(listOf("Event Pass", "$9.99", "Pay per view", "Valid till ${expiry(7)}"), texts(rows[1]))

        // Cancel opens a confirmation dialog first, and tv_positive confirms it.
        premium.cancelButton().performClick()
        dialogSaying("Are you sure you want to cancel your Subscription?").requireViewById<View>(R.id.tv_positive).performClick()

        // This message shows the end date thirty days on in LocalDate's ISO form, unlike the
        // formatted dates in the rows.
        dialogSaying("Your subscription is cancelled. It stays in force until ${LocalDate.now().plusDays(30)}.")
            .requireViewById<View>(R.id.tv_positive).performClick()
        // Exactly one cancel request was sent, and its JSON body names sub_id as the string 1.
        assertEquals("1", received("subscription/cancel").single().json()["sub_id"].asString)
        // The platform records the cancellation on the held subscription itself.
        assertEquals(true, Subscriptions.held(member()).first { it["sub_id"] == 1 }["cancel_status"])
        // OK reloads the list: the cancelled row no longer offers Cancel
        waitFor { premium.cancelButton().visibility == View.INVISIBLE }
    }

    @Test
    fun aPlanOtherThanMonthlyOrYearlyCannotBeCancelled() {
        Subscriptions.grant(member(), 3)
        Subscriptions.grant(member(), 2)
        val premium = openPremium()
        val rows = premium.rows(2)
        // With the first row selected, Cancel is hidden. Selecting the second row shows it, and
        // going back to the first hides it again, so its visibility follows the selected row.
        assertEquals(View.INVISIBLE, premium.cancelButton().visibility)

        rows[1].performClick()
        waitFor { premium.cancelButton().visibility == View.VISIBLE }
        rows[0].performClick()
        waitFor { premium.cancelButton().visibility == View.INVISIBLE }
        // Selecting rows alone never sends a cancel request.
        assertTrue(received("subscription/cancel").isEmpty())
    }

    @Test
    fun aPlanBoughtInTheStoreIsCancelledOnTheStoresPage() {
        // Mode android-in-app marks a store purchase, so Cancel sends the member to the store with
        // a view intent instead of asking the platform.
        Subscriptions.grant(member(), 2, mode = "android-in-app")
        val premium = openPremium()
        premium.rows(1)

        premium.cancelButton().performClick()

        // Robolectric records started activities on the application instead of launching them, and
        // nextStartedActivity takes the first one.
        val store = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions?sku=Yearly&package=com.redeemtv", store.dataString)
        assertTrue(received("subscription/cancel").isEmpty())
    }

    @Test
    fun aSubscriptionListThePlatformRefusesShowsTheErrorInsteadOfAnEndlessSpinner() {
        PlatformStandIn.reset() // the platform forgets the app's session: subscription/user answers 401
        val premium = openPremium()
        val error = premium.requireView().requireViewById<TextView>(R.id.tv_error)
        waitFor { error.visibility == View.VISIBLE }
        // The fixed error text is shown after exactly one subscription/user request, and no
        // progress dialog is left open.
        assertEquals("Found some error. Please try again later.", error.text.toString())
        assertEquals(1, received("subscription/user").size)
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().none { it.isShowing })
    }
}
