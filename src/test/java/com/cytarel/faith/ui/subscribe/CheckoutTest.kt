/*
 * Runs the checkout screens for member 1, signed in through the sign-in screen before each test. A
 * test opens a subscription destination with arguments and takes the address its WebView was told
 * to load. It marks the member's payment token paid in Payments, or leaves it unpaid, and replays
 * the load with browse. The checks are where navigation ends, the member's plans on the platform,
 * and TemplateApplication.sub_id. The playback service is bound before the member signs in and
 * destroyed after each test, since some flows move on to the video player.
 */
package com.cytarel.faith.ui.subscribe

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.PlaybackService
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.currentFragment
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.login_register.onHome
import com.cytarel.faith.ui.login_register.received
import com.cytarel.faith.ui.videoplayerscreen.VideoPlayerFragment
import com.cytarel.faith.ui.videoplayerscreen.bindPlaybackService
import com.cytarel.faith.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.Payments
import standin.PlatformStandIn
import standin.Subscriptions

/** J48 pay on the web checkout, J49 pick a plan for a video, J50 upgrade, J51 buy an event: for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["retrofit2"])
class CheckoutTest {
    /**
     * Set in signIn from launchMember, already on home.
     */
    private lateinit var activity: MainActivity
    // The plan list and the upgrade send the member on to the video player.
    private lateinit var service: ServiceController<PlaybackService>

    @Before
    fun signIn() {
        service = bindPlaybackService()
        activity = launchMember()
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    /**
     * Payment page address up to the token. The tests append the token and then look for their
     * query parameters.
     */
    private fun paymentPage() = PlatformStandIn.address("/billing/pay?token=")

    /**
     * Navigates, then waits until the destination is the current one, so pageIn reads the new
     * screen's WebView.
     */
    private fun open(destination: Int, vararg args: Pair<String, Any?>) {
        activity.navController().navigate(destination, bundleOf(*args))
        waitFor { activity.navController().currentDestination?.id == destination }
    }

    @Test
    fun aMemberPaysOnTheCheckoutAndHoldsThePlan() {
        open(R.id.subscriptionFragment, "from" to "Main")
        val (web, url) = activity.pageIn(R.id.wv_subscription)
        // single() holds the test to exactly one payment token issued to the member by opening
        // this checkout.
        val token = Payments.tokensOf(member()).single()
        assertTrue(url, url.startsWith(paymentPage() + token + "&deviceId="))

        // Marks the token paid for plan 1. The subscription/user count is taken before browsing,
        // so the later check proves exactly one new plan check after payment.
        Payments.markPaid(token, 1)
        val checks = received("subscription/user").size
        web.browse(url)

        waitFor { activity.onHome() }
        assertEquals(listOf(1), member().plans())
        assertEquals(checks + 1, received("subscription/user").size)
        // sub_id holds plan ids as strings, so plan 1 is "1".
        assertEquals(listOf("1"), TemplateApplication.sub_id)
    }

    @Test
    fun anUnpaidCheckoutFailsAndTheMemberStaysUnsubscribed() {
        // Opened from show details with plan 2. The URL carries it as subscriptionData, and the
        // token is never marked paid.
        open(R.id.subscriptionFragment, "from" to "showDetails", "subscriptionId" to "2")
        val (web, url) = activity.pageIn(R.id.wv_subscription)
        assertTrue(url, url.contains("&subscriptionData=2&vd="))

        web.browse(url)

        // Browsing an unpaid page ends in the failure dialog. The member holds no plan and stays
        // on the checkout screen.
        dialogSaying("Sorry, your Subscription has failed.")
        assertEquals(listOf<Int>(), member().plans())
        assertEquals(listOf<String>(), TemplateApplication.sub_id)
        assertTrue(activity.currentFragment() is SubscriptionFragment)
    }

    @Test
    fun aMemberPicksAPlanThatUnlocksAVideo() {
        // The plan list for video 202 asks subscription/active with video_id 202 and shows two
        // plans, the first named Monthly.
        open(R.id.subscriptionListFragment, "VideoId" to 202, "videoTitle" to "Smyrna")
        val fragment = activity.currentFragment()!!
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.rv_subs_details)
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals("202", received("subscription/active").last().query["video_id"])
        assertEquals("Monthly", fragment.requireView().requireViewById<TextView>(R.id.tv_subscriptionName).text.toString())

        // Explicit measure and layout, 1080 wide and at most 2000 tall, so the list creates a
        // child view for both rows. Without it childCount can be zero and single() fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 2000)
        // The row is picked by a whole TextView text equal to Yearly, and its texts must include
        // the price.
        val yearly = (0 until list.childCount).map { list.getChildAt(it) }.single { "Yearly" in texts(it) }
        assertTrue(texts(yearly).toString(), texts(yearly).contains("$49.99"))
        // The player may already have gone on (its own premium check) by the time the test looks.
        val opened = mutableListOf<Bundle?>()
        // Registered before the click, so the arguments are captured on arrival at the player even
        // if it has navigated on by the time the test checks.
        activity.navController().addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.videoPlayerFragment) opened += arguments
        }
        yearly.performClick()

        waitFor { opened.isNotEmpty() }
        assertEquals(202, opened.first()!!.getInt("videoId"))
        // Picking a plan also stores the video id in preferences.
        assertEquals(202, SharedPreferenceUtility.videoId)
    }

    @Test
    fun anUpgradeThatDoesNotUnlockTheVideoEndsOnHome() {
        // The member holds plan 1, and the saved item list says the video needs plan 3. Paying for
        // the upgrade to plan 2 adds it, but the flow ends on home.
        Subscriptions.grant(member(), 1)
        // the video the member came from needs plan 3, which the upgrade to plan 2 does not give
        SharedPreferenceUtility.subscriptionItemIdList = arrayListOf("3")
        open(R.id.subscriptionUpgradeFragment, "sbid" to "2", "from" to "videoPlayer")
        val (web, url) = activity.pageIn(R.id.wv_subscription)
        // markPaid is given no plan id here, yet the member afterwards holds plans 1 and 2.
        Payments.markPaid(Payments.tokensOf(member()).single())
        web.browse(url)

        waitFor { activity.onHome() }
        assertEquals(listOf(1, 2), member().plans())
    }

    @Test
    fun thePlayerSendsAMemberHoldingAnotherPlanToTheUpgradeAndBackToTheVideo() {
        // The player navigates to the upgrade itself. The 20000 timeout gives its premium check
        // time to run.
        Subscriptions.grant(member(), 3) // the event pass, not one of video 202's plans (1, 2)
        activity.navController().navigate(R.id.videoPlayerFragment, bundleOf("videoId" to 202, "videoTitle" to "Smyrna",
            "showId" to "2", "isThisPlaylist" to false, "pageContext" to "ShowDetails"))
        waitFor(20000) { activity.navController().currentDestination?.id == R.id.subscriptionUpgradeFragment }
        assertEquals("videoPlayer", activity.navController().currentBackStackEntry!!.arguments!!.getString("from"))
        val (web, url) = activity.pageIn(R.id.wv_subscription)
        val token = Payments.tokensOf(member()).single()
        // The address is compared exactly: payment page, token, and only the video id 202.
        assertEquals(paymentPage() + token + "&vd=202", url)

        Payments.markPaid(token, 1)
        web.browse(url)

        waitFor { activity.navController().currentDestination?.id == R.id.videoPlayerFragment }
        waitFor { (activity.currentFragment() as? VideoPlayerFragment)?.videoId == 202 }
        // Plan 1 is appended after the plan 3 already held, both on the platform and in sub_id.
        // The player reopens on video 202.
        assertEquals(listOf(3, 1), member().plans())
        assertEquals(listOf("3", "1"), TemplateApplication.sub_id)
    }

    @Test
    fun aMemberBuysAccessToALiveEvent() {
        // The event player keeps the event's plans before sending the member here.
        SharedPreferenceUtility.subscriptionItemIdList = arrayListOf("3", "1", "2")
        open(R.id.subscriptionLiveEventFragment, "EventID" to "2", "Context" to "Live")
        val (web, url) = activity.pageIn(R.id.wv_subscription)
        val token = Payments.tokensOf(member()).single()
        assertTrue(url, url.startsWith(paymentPage() + token + "&ed=2&deviceId="))

        // Paid without a plan id; the member ends holding plan 3 and is sent to the live event
        // player with eventId "2".
        Payments.markPaid(token)
        web.browse(url)

        waitFor { activity.navController().currentDestination?.id == R.id.channelLiveEventPlayerFragment }
        assertEquals("2", activity.navController().currentBackStackEntry!!.arguments!!.getString("eventId"))
        assertEquals(listOf(3), member().plans())
    }
}
