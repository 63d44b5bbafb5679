/*
 * Drives the show details screen through Robolectric, opening it the way a home tile does and
 * checking what its taps lead to. Each test calls openShow, which first sets up the member and
 * plan, then launches to home and navigates with a showId. It returns only once the view model
 * reports the show loaded. The test then taps views and reads the navigation destination, its
 * arguments, the requests the platform received and what the platform stored for member 1.
 * openShow is the only place that sets activity, so destination, arguments and the test bodies
 * depend on it running first.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.closeApp
import com.cytarel.faith.currentFragment
import com.cytarel.faith.launchApp
import com.cytarel.faith.navController
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.videoplayerscreen.bindPlaybackService
import com.cytarel.faith.waitFor
import com.facebook.internal.FacebookInitProvider
import me.gujun.android.taggroup.TagGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.PlatformStandIn
import standin.Subscriptions

/** J29: the show details screen, reached as a home tile reaches it (showDetailsFragment with showId). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShowDetailsTest {
    /**
     * Set only by openShow, so destination() and arguments() throw
     * UninitializedPropertyAccessException if a test reads them before opening a show.
     */
    private lateinit var activity: MainActivity

    /**
     * JUnit builds a new test instance for every test, so each test binds its own playback service
     * here and forgetMember destroys it.
     */
    private val playback = bindPlaybackService()

    @After
    fun forgetMember() {
        // Order: the app closes first, then its playback service is destroyed, then the state kept
        // for member 1 (the only member id these tests sign in as) is cleared.
        closeApp()
        playback.destroy()
        forgetWhatMemberKept(1)
    }

    /**
     * Opens [showId] as a guest, or as the [member] who signed in on this device before (holding
     * [plan] when given); [subscriptionMandatory] stands for a config that asks for a subscription.
     */
    private fun openShow(showId: Int, member: Int? = null, plan: Int? = null, subscriptionMandatory: Boolean = false): ShowDetailsFragment {
        // The member signs in and the plan is granted before the app launches, so the start-up
        // lookups already see that member and that plan.
        if (member != null) {
            signedInBefore(member)
            if (plan != null) Subscriptions.grant(PlatformStandIn.user(member)!!, plan)
        }
        activity = launchApp()
        waitFor { activity.currentFragment() is HomeFragment }
        // With a plan, this waits until the app has loaded the member's plan ids. Otherwise the
        // details screen could work out its locks and play label before it knows the plan.
        if (plan != null) waitFor { TemplateApplication.sub_id.isNotEmpty() }
        activity.blankForMissingScreens()
        // Set after home is reached and just before navigating, so the details screen reads this
        // value when it opens.
        SharedPreferenceUtility.isSubscription_mandatory_flag = subscriptionMandatory
        activity.navController().navigate(R.id.showDetailsFragment, bundleOf("showId" to showId))
        waitFor { activity.currentFragment() is ShowDetailsFragment }
        val fragment = activity.currentFragment() as ShowDetailsFragment
        // Titles, tags and rows are filled only after the show loads. Returning earlier would let
        // the assertions read empty views.
        waitFor { fragment.showDetailsViewModel.isShowLoaded }
        return fragment
    }

    /**
     * Null when the back stack has no current destination.
     */
    private fun destination() = activity.navController().currentDestination?.id

    /**
     * The double !! throws unless the current entry was navigated to with a bundle. Every
     * destination these tests reach is.
     */
    private fun arguments() = activity.navController().currentBackStackEntry!!.arguments!!

    private fun RecyclerView.clickRow(position: Int) {
        // Waits for at least position + 1 rows (two rows for position 1). The holder must also be
        // laid out, or the !! throws.
        waitForRows(position + 1)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * single() fails when no tag, or more than one tag, has exactly this text. The text must
     * therefore match what is displayed, including punctuation.
     */
    private fun TagGroup.clickTag(text: String) =
        viewsIn(this) { it is TextView && it.text.toString() == text }.single().performClick()

    private val requests = PlatformRequests()

    private fun received(path: String) = requests.to(path)

    @Test
    fun aSeriesShowsItsSeasonsAndPlaysTheChosenEpisode() {
        // Show 1 is a series. Season 1 is selected first with three episodes, and the second
        // season picked from the dialog has two.
        val binding = openShow(1).binding
        assertEquals("The Narrow Road", binding.tvShow.text.toString())
        // The main activity toolbar is hidden while this screen shows its own.
        assertEquals("the page's own toolbar only", View.GONE, activity.requireViewById<View>(R.id.clmainToolbar).visibility)
        assertEquals("Season 1", (activity.findViewById<TextView>(R.id.custom_spinner)!!).text.toString())
        binding.rvSeasonList.waitForRows(3)

        activity.findViewById<TextView>(R.id.custom_spinner)!!.performClick()
        val seasons = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_seasonTitle)!!
        seasons.clickRow(1)
        // The wait is for exactly two rows, because the season 1 list already had three. Waiting
        // for any rows would let clickRow hit the old list.
        waitFor { binding.rvSeasonList.adapter?.itemCount == 2 }
        // The second episode of the second season opens the player with videoId 105.
        binding.rvSeasonList.clickRow(1)

        waitFor { destination() == R.id.videoPlayerFragment }
        assertEquals(105, arguments().getInt("videoId"))
    }

    @Test
    fun aFilmPlaysFromWatchNowAndItsTrailerFromTrailer() {
        // Show 3 is a film, so the season list is gone. Watch Now plays video 301.
        val binding = openShow(3).binding
        assertEquals(View.GONE, binding.rlSeasonList.visibility)
        binding.playCardWatch.performClick()
        waitFor { destination() == R.id.videoPlayerFragment }
        assertEquals(301, arguments().getInt("videoId"))

        // Popping back rebuilds the fragment's view, so the old binding is stale and a fresh one
        // is read from the current fragment.
        activity.navController().popBackStack()
        waitFor { activity.currentFragment() is ShowDetailsFragment }
        val again = (activity.currentFragment() as ShowDetailsFragment).binding
        // The trailer card only becomes visible once the show has loaded again.
        waitFor { again.playCardTrailer.visibility == View.VISIBLE }
        again.playCardTrailer.performClick()
        waitFor { destination() == R.id.trailerPlayerFragment }
        // The trailer address passed on ends with show 3's trailer path.
        assertTrue(arguments().getString("videoURL")!!.endsWith("/media/trailers/3/trailer.m3u8"))
    }

    @Test
    fun aMembersLikeRatingAndMyListReachThePlatform() {
        val binding = openShow(1, member = 1).binding
        val member = PlatformStandIn.user(1)!!

        // My List toggles. The first tap sends the path ending in 1 and the platform adds show 1;
        // the second sends the path ending in 0 and the platform removes it.
        binding.llMyList.performClick()
        waitFor { received("watchlist/show/1/1").isNotEmpty() }
        waitFor { 1 in member.list<Int>("watchlist") }
        binding.llMyList.performClick()
        waitFor { received("watchlist/show/1/0").isNotEmpty() }
        waitFor { 1 !in member.list<Int>("watchlist") }

        binding.llLike.performClick()
        waitFor { 1 in member.list<Int>("likedShows") }

        // Setting the rating from code triggers the bar's listener. The bar turning into an
        // indicator is what the test waits on before reading the request.
        binding.ratingBar.rating = 4f
        waitFor { binding.ratingBar.isIndicator }
        // The rating request sends the value as the string "4". The member's ratings map is keyed
        // by the show id as a string.
        assertEquals("4", received("user/rating").single().json()["rating"].asString)
        assertEquals(4, member.map<String, Int>("ratings")["1"])
    }

    @Test
    fun aShowOpenedAgainTakesBackItsListingAndLikeOnTheFirstTap() {
        // FacebookInitProvider is registered under this authority before the app launches.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.redeemtv.FacebookInitProvider")
        val binding = openShow(1, member = 1).binding
        val member = PlatformStandIn.user(1)!!
        binding.llMyList.performClick()
        binding.llLike.performClick()
        waitFor { 1 in member.list<Int>("watchlist") && 1 in member.list<Int>("likedShows") }

        // Popping and navigating again creates a new fragment for the same show. Only a screen
        // that reads back the stored listing and like makes these first taps remove them;
        // otherwise they would add them again.
        activity.navController().popBackStack()
        activity.navController().navigate(R.id.showDetailsFragment, bundleOf("showId" to 1))
        waitFor { (activity.currentFragment() as? ShowDetailsFragment)?.view != null }
        val again = (activity.currentFragment() as ShowDetailsFragment).binding
        again.llMyList.performClick()
        again.llLike.performClick()
        // Both the watchlist and the liked shows must lose show 1 after a single tap each.
        waitFor { 1 !in member.list<Int>("watchlist") && 1 !in member.list<Int>("likedShows") }
    }

    @Test
    fun aGuestIsAskedToSignInInsteadOfLikingRatingOrListing() {
        // As a guest, none of the three actions may reach the platform. A dialog is shown instead.
        val binding = openShow(1).binding
        binding.llMyList.performClick()
        binding.llLike.performClick()
        binding.ratingBar.rating = 3f
        // The condition holds at once.
        waitFor { true }
        assertTrue(received("watchlist/show/1/1").isEmpty())
        assertTrue(received("like/show/1/1").isEmpty())
        assertTrue(received("user/rating").isEmpty())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun castTagsAndCategoriesLeadToSearchAndTheCategory() {
        val binding = openShow(1).binding
        // The first cast row opens explore with that person's name as videotag and type cast.
        binding.rvCastCrew.clickRow(0)
        waitFor { destination() == R.id.exploreFragment }
        assertEquals("Grace Okafor", arguments().getString("videotag"))
        assertEquals("cast", arguments().getString("type"))

        activity.navController().popBackStack()
        // The tag groups are filled from the loaded show, so each return waits for isShowLoaded on
        // the rebuilt fragment before tapping a tag.
        waitFor { (activity.currentFragment() as? ShowDetailsFragment)?.showDetailsViewModel?.isShowLoaded == true }
        val again = (activity.currentFragment() as ShowDetailsFragment).binding
        // The tag is displayed with a trailing comma. The argument passed on is the bare word,
        // with type tag.
        again.tagClick.clickTag("pilgrimage,")
        waitFor { destination() == R.id.exploreFragment }
        assertEquals("pilgrimage", arguments().getString("videotag"))
        assertEquals("tag", arguments().getString("type"))

        activity.navController().popBackStack()
        waitFor { (activity.currentFragment() as? ShowDetailsFragment)?.showDetailsViewModel?.isShowLoaded == true }
        (activity.currentFragment() as ShowDetailsFragment).binding.tagTheme.clickTag("Teaching")
        waitFor { destination() == R.id.categoryViewFragment }
        assertEquals("teaching", arguments().getString("key"))
        assertEquals("Teaching", arguments().getString("categoryTitle"))
    }

    @Test
    fun aMemberSharesTheShowsAddress() {
        // The share intent is read from the activity's started intents, and it must be a plain
        // ACTION_SEND. Its text begins with the show's address, built from a slug of the title.
        openShow(1, member = 1).binding.llShare.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://faith.example/show-details/the-narrow-road"))
    }

    /**
     * Returns the lock icon of a row, after waiting for the row as clickRow does. The !! throws if
     * the row has no lock_icon view.
     */
    private fun RecyclerView.lockOf(position: Int): ImageView {
        waitForRows(position + 1)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.lock_icon)!!
    }

    @Test
    fun aGuestSeesAPremiumEpisodeLockedAndIsOfferedThePlans() {
        // Show 2 with subscriptions required: the first episode is free, so the label stays Watch
        // Now and its row has no lock.
        val binding = openShow(2, subscriptionMandatory = true).binding
        assertEquals("Watch Now", binding.tvPlay.text.toString()) // the first episode is free
        assertEquals(View.GONE, binding.rvSeasonList.lockOf(0).visibility)
        val lock = binding.rvSeasonList.lockOf(1)
        assertEquals(View.VISIBLE, lock.visibility)
        // The second row's icon must be created from the icon_lock drawable.
        assertEquals(R.drawable.icon_lock, shadowOf(lock.drawable).createdFromResId)
        assertEquals(View.VISIBLE, binding.subscriptionListingTag.visibility)

        // A guest tapping a plan tag stays on the details screen and is shown a dialog.
        binding.subscriptionListingTag.clickTag("Watch with Monthly")
        waitFor { true }
        assertEquals(R.id.showDetailsFragment, destination())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aMemberWithoutAPlanPicksOneFromThePlanTags() {
        val binding = openShow(2, member = 1, subscriptionMandatory = true).binding
        // A signed-in member without a plan goes from the Yearly tag to the checkout. The encoded
        // subscriptionId argument carries that plan's id.
        binding.subscriptionListingTag.clickTag("Watch with Yearly")
        waitFor { destination() == R.id.subscriptionFragment }
        assertTrue(arguments().getString("subscriptionId")!!.contains("%22subscription_id%22%3A%222%22"))
    }

    @Test
    fun aMemberWithoutThePlanIsOfferedThePlansOfAPremiumFilm() {
        // the member holds the event pass, not one of the film's plans
        val binding = openShow(4, member = 1, plan = 3, subscriptionMandatory = true).binding
        // Plan 3 is not one of film 4's plans, so the label reads Subscribe. Tapping it opens the
        // plan list for video 401, which asks subscription/active with that video_id.
        assertEquals("Subscribe", binding.tvPlay.text.toString())
        binding.playCardWatch.performClick()
        waitFor { destination() == R.id.subscriptionListFragment }
        // This screen's argument key is VideoId, with a capital V, unlike the player's videoId.
        assertEquals(401, arguments().getInt("VideoId"))
        assertEquals("The Long Harvest", arguments().getString("videoTitle"))
        waitFor { received("subscription/active").any { it.query["video_id"] == "401" } }
    }

    @Test
    fun aSubscriberWatchesAPremiumSeries() {
        // Plan 1 unlocks show 2: no plan tags, no lock on the second episode, and a tap on that
        // episode plays video 202.
        val binding = openShow(2, member = 1, plan = 1, subscriptionMandatory = true).binding
        assertEquals("Watch Now", binding.tvPlay.text.toString())
        assertEquals(View.GONE, binding.subscriptionListingTag.visibility)
        assertEquals(View.GONE, binding.rvSeasonList.lockOf(1).visibility)
        binding.rvSeasonList.clickRow(1)
        waitFor { destination() == R.id.videoPlayerFragment }
        assertEquals(202, arguments().getInt("videoId"))
    }
}
